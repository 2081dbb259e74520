/*
 * Click handler that only finishes the activity it was built with.
 */
package app.movies.core.base.listeners;

import android.app.Activity;
import android.view.View;

/** Leaves the screen. */
public class CloseClickListener implements View.OnClickListener {

    private final Activity activity;

    public CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
