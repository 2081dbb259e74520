/*
 * Robolectric tests of the favorites grid, run against the StreamingServer started before each
 * test. The device_id stored in the movies prefs selects which favorites the server returns. The
 * tests check loading a page on scroll, reloading on a pull gesture, and that an unknown device
 * never gets an adapter.
 */
package com.sollano.free.hd2020;

import static com.sollano.free.hd2020.AppTest.await;
import static com.sollano.free.hd2020.AppTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.movies.core.base.adapters.MovieAdapter;

import com.sollano.free.hd2020.Activity.FavoriteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StreamingServer;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    @Before
    public void startServer() throws Exception {
        StreamingServer.start();
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        prefs().edit().putString("device_id", "device-1").commit();
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().visible().get();
        await(() -> favorites.movieList.A.getAdapter() != null);
        // The first page holds 48 titles and sets page to 1.
        assertEquals(48, favorites.movieList.A.getAdapter().getItemCount());
        assertEquals(1, favorites.page);

        favorites.movieList.A.scrollToPosition(47);
        shadowOf(Looper.getMainLooper()).idle();
        // Waits up to about ten seconds for the background load to post work to the main looper,
        // without running that work. The next assertion then proves the list has not grown off the
        // UI thread.
        for (int waits = 0; waits < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); waits++) {
            Thread.sleep(10);
        }
        assertEquals("the list changes only on the UI thread", 48, favorites.items.size());
        // The second page adds 12 titles, so 48 + 12 = 60, and page becomes 2.
        await(() -> favorites.movieList.A.getAdapter().getItemCount() == 60);
        assertEquals(2, favorites.page);

        favorites.movieList.A.scrollToPosition(59);
        // After scrolling to the last item again, page must stay 2 for a full second.
        assertFalse("an empty page is asked again", await(1000, () -> favorites.page != 2));
    }

    @Test
    public void pullingToRefreshReloadsTheFirstPage() throws Exception {
        prefs().edit().putString("device_id", "device-1").commit();
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().visible().get();
        await(() -> favorites.movieList.A.getAdapter() != null);
        MovieAdapter shown = favorites.adapter;

        long now = SystemClock.uptimeMillis();
        // A down event followed by a move of half the list's height acts as a pull. The refresh
        // shows up as a new adapter object, and it must reload 48 items on page 1.
        favorites.movieList.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        favorites.movieList.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10,
                10 + favorites.movieList.getHeight() / 2f, 0));
        await(() -> favorites.adapter != shown);
        assertEquals(48, favorites.items.size());
        assertEquals(1, favorites.page);
    }

    @Test
    public void deviceWithoutFavoritesShowsAnEmptyGrid() throws Exception {
        prefs().edit().putString("device_id", "no-such-device").commit();
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().visible().get();
        // For one second, items must stay empty and no adapter may be set.
        assertFalse(await(1000, () -> !favorites.items.isEmpty()));
        assertNull(favorites.movieList.A.getAdapter());
    }
}
