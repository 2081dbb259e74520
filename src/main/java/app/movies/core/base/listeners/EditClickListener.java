/*
 * Click handler that starts FavoriteActivity from the held profiles screen. The profiles screen is
 * not finished, so it stays in the back stack.
 */
package app.movies.core.base.listeners;

import android.content.Intent;
import android.view.View;

import com.sollano.free.hd2020.Activity.FavoriteActivity;
import com.sollano.free.hd2020.Activity.ProfilesActivity;

/** Edit on the profiles screen: opens the server favorites. */
public class EditClickListener implements View.OnClickListener {

    private final ProfilesActivity activity;

    public EditClickListener(ProfilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, FavoriteActivity.class));
    }
}
