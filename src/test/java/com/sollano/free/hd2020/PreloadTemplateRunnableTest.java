/*
 * Tests PreloadTemplateRunnable using a real WindVaneWebView and a resource manager whose callback
 * records each URL it receives. A campaign with a template mode must load that URL into the web
 * view and report it exactly once. A campaign without a template mode must make run throw
 * NullPointerException.
 */
package com.sollano.free.hd2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;
import com.mintegral.msdk.reward.a.PreloadTemplateRunnable;
import com.mintegral.msdk.reward.a.RewardCampaignsResourceManager;
import com.mintegral.msdk.videocommon.setting.RewardSetting;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreloadTemplateRunnableTest {

    private final List<String> preloaded = new ArrayList<>();
    /**
     * The method reference appends each URL given to the manager's callback to preloaded.
     */
    private final RewardCampaignsResourceManager manager = new RewardCampaignsResourceManager(preloaded::add);
    private final WindVaneWebView webView = new WindVaneWebView(RuntimeEnvironment.getApplication());

    private PreloadTemplateRunnable runnable(CampaignEx campaign) {
        // The same campaign is passed both alone and as a one-element list.
        return new PreloadTemplateRunnable(manager, webView, campaign, List.of(campaign), "unit", new RewardSetting(), "request");
    }

    @Test
    public void runPreloadsTheTemplateUrl() {
        CampaignEx campaign = new CampaignEx();
        campaign.setRewardTemplateMode(new CampaignEx.RewardTemplateMode("https://streaming.example/tpl.html"));
        runnable(campaign).run();
        assertEquals("https://streaming.example/tpl.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(List.of("https://streaming.example/tpl.html"), preloaded);
    }

    @Test
    public void campaignWithoutTemplateModeFails() {
        assertThrows(NullPointerException.class, runnable(new CampaignEx())::run);
    }
}
