package com.mintegral.msdk.base.entity;

/** Ad SDK stand-in (not rebuilt): a campaign, with the template mode that names its reward template. */
public class CampaignEx {

    public static class RewardTemplateMode {
        private final String templateUrl;

        public RewardTemplateMode(String templateUrl) {
            this.templateUrl = templateUrl;
        }

        public String getTemplateUrl() {
            return templateUrl;
        }
    }

    private RewardTemplateMode rewardTemplateMode;

    public RewardTemplateMode getRewardTemplateMode() {
        return rewardTemplateMode;
    }

    public void setRewardTemplateMode(RewardTemplateMode rewardTemplateMode) {
        this.rewardTemplateMode = rewardTemplateMode;
    }
}
