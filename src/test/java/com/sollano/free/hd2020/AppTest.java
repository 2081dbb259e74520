package com.sollano.free.hd2020;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.sollano.free.hd2020.Activity.SplashMainActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.StreamingServer;

/** Shared steps of the tests. */
final class AppTest {

    private AppTest() {
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("movies", Context.MODE_PRIVATE);
    }

    /** Runs the main looper until done holds; false when it still doesn't after the given time. */
    static boolean await(long millis, BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time, so a slow machine gets the same real time rather than
        // more looper passes.
        long deadline = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            // Idling runs work posted to the main looper, such as results handed over by request
            // threads.
            shadowOf(Looper.getMainLooper()).idle();
            // Sleeping gives the background request threads time to post their results.
            Thread.sleep(10);
        }
        return true;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        if (!await(10000, done)) {
            throw new AssertionError("timed out");
        }
    }

    /** Stores the streaming server's settings as the app does: through the splash. */
    static void storeSettings() throws Exception {
        StreamingServer.start();
        SplashMainActivity splash = Robolectric.setupActivity(SplashMainActivity.class);
        // The splash finishes only after the settings are committed, so prefs are ready when this
        // returns.
        await(splash::isFinishing);
    }
}
