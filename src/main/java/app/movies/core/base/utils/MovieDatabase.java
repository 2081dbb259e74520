/*
 * Wraps a SQLite file, movies.db, that has one movies table keyed by postid. It reads rows back as
 * MovieItem lists in rowid order: either every title, or only those with featured set to 1. open
 * must be called first, because both getMovies and getFeatured query the db field that open
 * assigns.
 */
package app.movies.core.base.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.movies.core.base.models.MovieItem;

import java.sql.SQLException;
import java.util.ArrayList;

/** The app's local database: the titles stored on this device, some of them marked featured. */
public class MovieDatabase extends SQLiteOpenHelper {

    private static final String SELECT = "SELECT postid, title, type, banner, poster, quality FROM movies ";

    private SQLiteDatabase db;

    public MovieDatabase(Context context) {
        super(context, "movies.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // featured defaults to 0, so rows inserted without it never appear in getFeatured.
        db.execSQL("CREATE TABLE movies (postid TEXT PRIMARY KEY, title TEXT, type TEXT, banner TEXT,"
                + " poster TEXT, quality TEXT, featured INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() throws SQLException {
        try {
            db = getWritableDatabase();
        } catch (android.database.SQLException e) {
            // The Android exception is wrapped in the checked java.sql one, so callers of open
            // must handle it.
            throw new SQLException(e);
        }
    }

    public ArrayList<MovieItem> getMovies(int limit) {
        // The limit is bound as a query argument. For example, getMovies(20) returns at most 20
        // rows.
        return query(SELECT + "ORDER BY rowid LIMIT ?", limit);
    }

    public ArrayList<MovieItem> getFeatured(int limit) {
        return query(SELECT + "WHERE featured = 1 ORDER BY rowid LIMIT ?", limit);
    }

    private ArrayList<MovieItem> query(String sql, int limit) {
        ArrayList<MovieItem> items = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(limit)});
        try {
            while (cursor.moveToNext()) {
                MovieItem item = new MovieItem();
                // Column indexes follow the order of the SELECT list, postid at 0 through quality
                // at 5, so reordering SELECT means changing these too.
                item.postId = cursor.getString(0);
                item.title = cursor.getString(1);
                item.type = cursor.getString(2);
                item.banner = cursor.getString(3);
                item.poster = cursor.getString(4);
                item.quality = cursor.getString(5);
                items.add(item);
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }
        return items;
    }
}
