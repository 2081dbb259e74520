/*
 * Robolectric tests of the home screen. Each test runs after the splash has stored the server's
 * settings in the movies prefs. They cover switching across the five tab pages, search passing its
 * query to SearchActivity, the update dialog for a stored version of 2.0, the pro screen for an
 * is_vip value, storing vip for an owned subscription, and pressing back twice to exit.
 */
package com.sollano.free.hd2020;

import static com.sollano.free.hd2020.AppTest.await;
import static com.sollano.free.hd2020.AppTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.movies.core.base.models.MovieItem;
import app.movies.core.base.utils.AppConfig;

import com.sollano.free.hd2020.Activity.HomeActivity;
import com.sollano.free.hd2020.Activity.ProActivity;
import com.sollano.free.hd2020.Activity.SearchActivity;

import h.d.a.a.a.c;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void storeSettings() throws Exception {
        // Runs the real splash against the test server, so each test starts from the settings the
        // app itself would store.
        AppTest.storeSettings();
    }

    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
    }

    /**
     * Collects the visibility of the five pages in tab order, so one list comparison checks the
     * whole screen.
     */
    private static List<Integer> pageVisibilities(HomeActivity home) {
        List<Integer> visibilities = new ArrayList<>();
        for (View page : new View[]{home.getBook_mark(), home.getExplore_fragment(), home.getNavLayout3(),
                home.getNavLayout4(), home.getNavLayout5()}) {
            visibilities.add(page.getVisibility());
        }
        return visibilities;
    }

    @Test
    public void tabsShowOnePageEach() {
        HomeActivity home = home();
        assertEquals(5, home.getSupportFragmentManager().getFragments().size());
        assertEquals(List.of(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE), pageVisibilities(home));

        // Clicking the third tab must show only the third page.
        home.getBottomBar().getChildAt(2).performClick();
        assertEquals(List.of(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE), pageVisibilities(home));
    }

    @Test
    public void searchOpensMatchingTitles() throws Exception {
        HomeActivity home = home();
        home.getSearchView().setQuery("matrix", true);
        // Submitting the query must start SearchActivity with the text in the id extra. That same
        // intent is then used to build the search screen.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("matrix", intent.getStringExtra("id"));

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().visible().get();
        // The server must return three matching titles, and each title must contain Matrix.
        await(() -> search.resultList.getAdapter().getItemCount() == 3);
        for (MovieItem item : search.items) {
            assertTrue(item.title, item.title.contains("Matrix"));
        }
    }

    @Test
    public void anotherVersionShowsTheUpdatePrompt() {
        // Overwrites version and update_url after the splash, so the home screen reads 2.0 and
        // offers this URL.
        prefs().edit().putString("version", "2.0").putString("update_url", "https://streaming.example/new.apk").commit();
        HomeActivity home = home();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the work started by the click run before the started intent
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://streaming.example/new.apk", intent.getDataString());
    }

    @Test
    public void vipValueOpensTheProScreen() {
        // An is_vip value of 1 must make the home screen start ProActivity as soon as it is built.
        prefs().edit().putString("is_vip", "1").commit();
        Intent intent = shadowOf(home()).getNextStartedActivity();
        assertEquals(ProActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void ownedSubscriptionIsStoredAsVip() {
        c billing = new c(RuntimeEnvironment.getApplication(), "stand-in-licence-key", null);
        // Marks the product as owned in the helper's store, so isVip can find it. The helper is
        // static, so it is cleared in finally to keep it out of other tests.
        billing.f.i("hd2020_pro_monthly", "{}", "signature");
        AppConfig.subKey = "hd2020_pro_monthly";
        AppConfig.billingHelper = billing;
        try {
            home();
            assertTrue(prefs().getBoolean("vip", false));
        } finally {
            AppConfig.billingHelper = null;
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        HomeActivity home = home();
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // After 2.1 seconds the first press has expired. The next press counts as a first press
        // again, and only the press after it finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
