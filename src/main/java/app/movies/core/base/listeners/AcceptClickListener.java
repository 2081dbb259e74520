/*
 * Records acceptance as the agree flag in the movies preferences, then starts the splash screen
 * and finishes the current one.
 */
package app.movies.core.base.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sollano.free.hd2020.Activity.SplashMainActivity;

/** Accept on the privacy screen: stores the agreement and goes on to the splash. */
public class AcceptClickListener implements View.OnClickListener {

    private final Activity activity;

    public AcceptClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // commit writes synchronously, so the flag is stored before the splash starts.
        activity.getSharedPreferences("movies", Context.MODE_PRIVATE).edit().putBoolean("agree", true).commit();
        activity.startActivity(new Intent(activity, SplashMainActivity.class));
        activity.finish();
    }
}
