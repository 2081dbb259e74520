/*
 * Fetches the config object from the server and copies each top-level key into the movies
 * preferences, then starts HomeActivity and finishes. Booleans are stored as booleans and every
 * other value in its string form, so a JSON number 2 must be read back with getString as "2". A
 * failed request or invalid JSON shows a toast and stays on the splash, with no retry.
 */
package com.sollano.free.hd2020.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.movies.core.base.utils.HttpRequest;

import com.sollano.free.hd2020.R;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the app's settings from the streaming server into the "movies" prefs, then opens
 * HomeActivity. When the settings can't be had, it says so and stays.
 */
public class SplashMainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new HttpRequest().get("https://streaming.example/config/config.php", new HttpRequest.Callback() {
            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject settings = new JSONObject(body);
                    SharedPreferences.Editor editor = getSharedPreferences("movies", MODE_PRIVATE).edit();
                    Iterator<String> keys = settings.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Object value = settings.get(key);
                        // Only JSON booleans keep their type. Numbers, JSON null and nested
                        // objects or arrays all become strings through String.valueOf.
                        if (value instanceof Boolean) {
                            editor.putBoolean(key, (Boolean) value);
                        } else {
                            editor.putString(key, String.valueOf(value));
                        }
                    }
                    // commit writes synchronously on this background thread, so every setting is
                    // stored before HomeActivity is started.
                    editor.commit();
                } catch (JSONException e) {
                    // A parse error takes the same path as a network failure. Values already put
                    // into the editor are never committed.
                    onFailure();
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(SplashMainActivity.this, HomeActivity.class));
                        finish();
                    }
                });
            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SplashMainActivity.this, R.string.splash_failed, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
