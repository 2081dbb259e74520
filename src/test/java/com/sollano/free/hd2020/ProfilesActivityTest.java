/*
 * Robolectric tests of ProfilesActivity over the local movie database. One fills the movies table
 * with 70 rows and checks how many each list shows and that the hint is hidden; the other opens
 * with no rows and checks that the edit button starts FavoriteActivity. Both build the activity
 * through profiles(), which idles the main looper so that work posted there during setup has run
 * before any count is read.
 */
package com.sollano.free.hd2020;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import app.movies.core.base.utils.MovieDatabase;

import com.sollano.free.hd2020.Activity.FavoriteActivity;
import com.sollano.free.hd2020.Activity.ProfilesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfilesActivityTest {

    private static ProfilesActivity profiles() {
        ProfilesActivity profiles = Robolectric.buildActivity(ProfilesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return profiles;
    }

    @Test
    public void rowAndGridStayWithinTheirLimits() {
        SQLiteDatabase db = new MovieDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Seventy rows, with featured alternating by i % 2: rows 1, 3, 5 … get 1 and rows 2, 4, 6
        // … get 0, so 35 of each.
        for (int i = 1; i <= 70; i++) {
            ContentValues row = new ContentValues();
            row.put("postid", String.valueOf(i));
            row.put("title", "Title " + i);
            row.put("featured", i % 2);
            db.insert("movies", null, row);
        }
        // Closed before the activity is built, since the activity opens the database itself.
        db.close();

        ProfilesActivity profiles = profiles();
        // These counts pin the limits the activity applies to 70 rows, so a change to either limit
        // has to change these numbers too.
        assertEquals(66, profiles.profileRow.getAdapter().getItemCount());
        assertEquals(30, profiles.profileGrid.getAdapter().getItemCount());
        assertEquals(View.GONE, profiles.hintText.getVisibility());
    }

    @Test
    public void emptyDatabaseOpensAndEditShowsFavorites() {
        ProfilesActivity profiles = profiles();
        // With no rows, both lists must still get adapters, or these calls would throw.
        assertEquals(0, profiles.profileRow.getAdapter().getItemCount());
        assertEquals(0, profiles.profileGrid.getAdapter().getItemCount());

        profiles.editButton.performClick();
        assertEquals(FavoriteActivity.class.getName(),
                shadowOf(profiles).getNextStartedActivity().getComponent().getClassName());
    }
}
