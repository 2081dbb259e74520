/*
 * Builds a three-column grid backed by the public items list, then asks the server's search
 * endpoint for the query in the id extra. The posts array is parsed on the background thread into
 * a separate list. Only the UI thread appends that list and refreshes the adapter. Invalid JSON or
 * a failed request leaves the grid empty, with no message.
 */
package com.sollano.free.hd2020.Activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.movies.core.base.adapters.MovieAdapter;
import app.movies.core.base.models.MovieItem;
import app.movies.core.base.utils.HttpRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Shows the streaming server's titles that match the query under "id", in a three-column grid. */
public class SearchActivity extends AppCompatActivity {

    public final ArrayList<MovieItem> items = new ArrayList<>();
    public RecyclerView resultList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultList = new RecyclerView(this);
        resultList.setLayoutManager(new GridLayoutManager(this, 3));
        resultList.setAdapter(new MovieAdapter(this, items));
        setContentView(resultList);
        // Uri.encode escapes the query so spaces or ampersands cannot break the q parameter; for
        // example, "the matrix" becomes the%20matrix.
        String url = "https://streaming.example/config/search.php?q=" + Uri.encode(getIntent().getStringExtra("id"));
        new HttpRequest().get(url, new HttpRequest.Callback() {
            @Override
            public void onSuccess(String body) {
                // Parsing into a local list keeps items untouched off the UI thread. If any post
                // lacks one of the six fields, getString throws and the whole result is dropped.
                final ArrayList<MovieItem> found = new ArrayList<>();
                try {
                    JSONArray posts = new JSONObject(body).getJSONArray("posts");
                    for (int i = 0; i < posts.length(); i++) {
                        JSONObject post = posts.getJSONObject(i);
                        MovieItem item = new MovieItem();
                        item.postId = post.getString("postid");
                        item.title = post.getString("title");
                        item.type = post.getString("type");
                        item.banner = post.getString("banner");
                        item.poster = post.getString("poster");
                        item.quality = post.getString("quality");
                        found.add(item);
                    }
                } catch (JSONException e) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Results are appended to whatever the list already holds, not put in its
                        // place.
                        items.addAll(found);
                        resultList.getAdapter().notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure() {
            }
        });
    }
}
