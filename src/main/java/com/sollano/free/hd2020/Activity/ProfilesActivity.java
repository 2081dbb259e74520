/*
 * Profile screen that fills two lists from the local MovieDatabase: a horizontal row from
 * getMovies(66) and a three-column grid from getFeatured(30). Each query opens and closes the
 * database on its own, and a SQLException in one of them skips only that list. Orientation is
 * fixed to landscape on tablets and to portrait otherwise, the window goes full screen, and
 * hintText is hidden once onCreate has returned.
 */
package com.sollano.free.hd2020.Activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.movies.core.base.listeners.EditClickListener;
import app.movies.core.base.adapters.MovieAdapter;
import app.movies.core.base.models.MovieItem;
import app.movies.core.base.utils.MovieDatabase;

import com.sollano.free.hd2020.R;

import java.sql.SQLException;
import java.util.ArrayList;

public class ProfilesActivity extends AppCompatActivity {

    public RecyclerView profileRow, profileGrid;
    public MovieAdapter profileAdapter;
    public TextView editButton, hintText;
    public NestedScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(getResources().getBoolean(R.bool.isTablet)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_profiles);
        profileRow = findViewById(R.id.favoriteRow);
        profileGrid = findViewById(R.id.favoriteGrid);
        // Nested scrolling is turned off on both lists so that the NestedScrollView around them
        // handles the scrolling.
        profileRow.setNestedScrollingEnabled(false);
        profileRow.setHasFixedSize(true);
        profileGrid.setHasFixedSize(true);
        profileGrid.setNestedScrollingEnabled(false);
        scrollView = findViewById(R.id.scrollView);
        editButton = findViewById(R.id.editButton);
        editButton.setOnClickListener(new EditClickListener(this));
        hintText = findViewById(R.id.hintText);
        MovieDatabase db = new MovieDatabase(getApplicationContext());
        try {
            db.open();
            ArrayList<MovieItem> favs = db.getMovies(66);
            // The adapter is set before the null check, so a null result still gets an adapter but
            // no layout manager or background.
            profileAdapter = new MovieAdapter(getApplicationContext(), favs);
            profileRow.setAdapter(profileAdapter);
            if(favs!=null){
                final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false);
                try {
                    // onCreate already runs on the main thread, so runOnUiThread runs this block
                    // at once rather than queuing it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            profileAdapter.notifyDataSetChanged();
                            profileRow.setLayoutManager(linearLayoutManager);
                            profileRow.setBackgroundColor(Color.parseColor("#141414"));
                        }
                    });
                }catch (Exception e){

                }
            }
            // Closed here after the row is bound and opened again below for the grid, so each
            // query holds the database only for its own step.
            db.close();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        try {
            db.open();
            ArrayList<MovieItem> featured = db.getFeatured(30);
            if(featured!=null){
                // featured is effectively final, which lets the inner Runnable capture it without
                // a copy.
                final GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                try{
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The grid's adapter is local to the Runnable, so unlike the row, the
                            // activity keeps no field for it.
                            MovieAdapter featuredAdapter = new MovieAdapter(getApplicationContext(), featured);
                            featuredAdapter.notifyDataSetChanged();
                            profileGrid.setLayoutManager(gridLayoutManager);
                            profileGrid.setAdapter(featuredAdapter);
                        }
                    });
                }catch (Exception e){
                }
            }
            db.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        Handler handler = new Handler();
        // Even with a zero delay the Runnable goes through the message queue, so hintText is
        // hidden after onCreate returns rather than during it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hintText.setVisibility(View.GONE);
            }
        }, 0);
    }
}
