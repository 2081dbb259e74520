/*
 * Builds and shows an update dialog with a fixed title and message. Its positive button fires a
 * view intent for the given URL from the given activity.
 */
package app.movies.base.core.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sollano.free.hd2020.R;

/** The update prompt: its button opens the update URL. */
public class UpdateHelper {

    public void showUpdate(final Activity activity, final String url) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(R.string.update_message)
                .setPositiveButton(R.string.update_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The url is parsed only when the button is pressed, not when the dialog
                        // is built.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .show();
    }
}
