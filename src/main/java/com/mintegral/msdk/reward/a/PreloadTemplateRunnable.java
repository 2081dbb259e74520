/*
 * Holds everything a reward play-template preload needs, fixed at construction, and on run hands
 * it to RewardCampaignsResourceManager.preloadTemplate together with the downloaded resource for
 * the template URL and the manager's preload listener.
 */
package com.mintegral.msdk.reward.a;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.utils.LogUtil;
import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;
import com.mintegral.msdk.videocommon.download.DownloadResourceManager;
import com.mintegral.msdk.videocommon.setting.RewardSetting;

import java.util.List;

public final class PreloadTemplateRunnable implements Runnable {
	public final RewardCampaignsResourceManager manager;
	public final WindVaneWebView webView;
	public final CampaignEx campaign;
	/**
	 * Raw list with no declared element type, passed through unchanged to preloadTemplate.
	 */
	public final List campaigns;
	public final String unitId;
	public final RewardSetting setting;
	public final String requestId;

	public PreloadTemplateRunnable(RewardCampaignsResourceManager manager,
			WindVaneWebView webView,
			CampaignEx campaign, List campaigns,
			String unitId, RewardSetting setting,
			String requestId) {
		this.manager = manager;
		this.webView = webView;
		this.campaign = campaign;
		this.campaigns = campaigns;
		this.unitId = unitId;
		this.setting = setting;
		this.requestId = requestId;
	}

	@Override
	public final void run() {
		// The call below reads campaign.getRewardTemplateMode() twice, so both campaign and its
		// template mode must be non-null when run executes, or it throws NullPointerException.
		LogUtil.log("RewardCampaignsResourceManager_test", "开始预加载播放模板 55");
		// Preload the reward play template, passing along the downloaded resource for its URL
		RewardCampaignsResourceManager.preloadTemplate(manager, webView, campaign.getRewardTemplateMode()
				.getTemplateUrl(), 0, campaign, campaigns,
				DownloadResourceManager.getInstance().getResource(campaign.getRewardTemplateMode().getTemplateUrl()),
				unitId, setting, requestId, RewardCampaignsResourceManager.getPreloadListener(manager));
	}
}
