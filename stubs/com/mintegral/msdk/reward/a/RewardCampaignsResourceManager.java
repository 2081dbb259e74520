package com.mintegral.msdk.reward.a;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;
import com.mintegral.msdk.videocommon.setting.RewardSetting;

import java.util.List;

/**
 * Ad SDK stand-in (not rebuilt): preloads reward templates into web views and tells the manager's
 * preload listener which template URL was preloaded.
 */
public class RewardCampaignsResourceManager {

    public interface PreloadListener {
        void onTemplatePreloaded(String templateUrl);
    }

    private final PreloadListener preloadListener;

    public RewardCampaignsResourceManager(PreloadListener preloadListener) {
        this.preloadListener = preloadListener;
    }

    public static PreloadListener getPreloadListener(RewardCampaignsResourceManager manager) {
        return manager.preloadListener;
    }

    /** Loads the downloaded resource for the template where there is one, else the template URL. */
    public static void preloadTemplate(RewardCampaignsResourceManager manager, WindVaneWebView webView,
            String templateUrl, int type, CampaignEx campaign, List campaigns, String resource,
            String unitId, RewardSetting setting, String requestId, PreloadListener listener) {
        webView.loadUrl(resource != null ? resource : templateUrl);
        listener.onTemplatePreloaded(templateUrl);
    }
}
