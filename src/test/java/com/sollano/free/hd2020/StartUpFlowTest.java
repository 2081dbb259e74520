/*
 * Robolectric tests of start-up: the privacy policy, then the splash, then home. They use the
 * local StreamingServer and AppTest's prefs() and await(). The first test walks accept → splash →
 * home and then opens the policy screen again, which must finish at once and go straight to the
 * splash now that agree is stored. The second test stops the server and checks that the splash
 * shows its failure toast and stays. The third calls HttpRequest on a path the server has no
 * context for, which the server answers with 404, and expects onFailure.
 */
package com.sollano.free.hd2020;

import static com.sollano.free.hd2020.AppTest.await;
import static com.sollano.free.hd2020.AppTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.movies.core.base.utils.HttpRequest;

import com.sollano.free.hd2020.Activity.HomeActivity;
import com.sollano.free.hd2020.Activity.PricacypolicyActivity;
import com.sollano.free.hd2020.Activity.SplashMainActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StreamingServer;

@RunWith(RobolectricTestRunner.class)
public class StartUpFlowTest {

    @Test
    public void privacyAcceptSplashThenHome() throws Exception {
        // start() returns at once if a server is already running, so each test can call it; the
        // server keeps running across tests until stop().
        StreamingServer.start();
        PricacypolicyActivity privacy = Robolectric.setupActivity(PricacypolicyActivity.class);
        assertEquals("https://streaming.example/privacy-policy.php", shadowOf(privacy.webView).getLastLoadedUrl());
        assertFalse(privacy.isFinishing());

        privacy.acceptButton.performClick();
        // Accepting must store agree as true; the later second visit depends on it.
        assertTrue(prefs().getBoolean("agree", false));
        Intent splashIntent = shadowOf(privacy).getNextStartedActivity();
        assertEquals(SplashMainActivity.class.getName(), splashIntent.getComponent().getClassName());

        SplashMainActivity splash = Robolectric.buildActivity(SplashMainActivity.class, splashIntent).setup().get();
        // The splash finishes on its own after its request; await polls until then, before the
        // stored device id and the next intent are checked.
        await(splash::isFinishing);
        assertEquals("device-1", prefs().getString("device_id", null));
        Intent homeIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), homeIntent.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().visible().get();
        assertEquals(View.VISIBLE, home.getBottomBar().getVisibility());
        assertEquals(View.VISIBLE, home.getBook_mark().getVisibility());

        // A fresh policy screen reads the stored agree flag and must skip itself.
        PricacypolicyActivity again = Robolectric.setupActivity(PricacypolicyActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(SplashMainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashStaysWhenTheServerIsDown() throws Exception {
        // stop() does nothing when no server runs; with the server stopped, the splash's request
        // can't connect.
        StreamingServer.stop();
        SplashMainActivity splash = Robolectric.setupActivity(SplashMainActivity.class);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(splash.getString(R.string.splash_failed), ShadowToast.getTextOfLatestToast());
        // No activity was started, so the app stays on the splash.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void requestFailsOnAnErrorAnswer() throws Exception {
        StreamingServer.start();
        AtomicBoolean failed = new AtomicBoolean();
        new HttpRequest().get("https://streaming.example/config/missing.php", new HttpRequest.Callback() {
            @Override
            public void onSuccess(String body) {
            }

            @Override
            public void onFailure() {
                failed.set(true);
            }
        });
        // onSuccess sets nothing, so if the request succeeded, failed would stay false and await
        // would never see its condition met.
        await(failed::get);
    }
}
