/*
 * Fetches a device's favorites page by page from a remote endpoint and shows them in a
 * three-column grid with load-more and refresh. onCreate reads device_id from the movies
 * preferences and loads the first page. Each successful load appends to the shared items list,
 * builds a new adapter over it and attaches both handlers again through the object returned by
 * q.a.a.a.d.c.a. Load-more asks for page + 1 and moves page forward only after that load succeeds,
 * while refresh empties items and resets page before loading again. Every change to the list and
 * views is posted with runOnUiThread.
 */
package com.sollano.free.hd2020.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import app.movies.core.base.adapters.MovieAdapter;
import app.movies.core.base.models.MovieItem;
import app.movies.core.base.utils.HttpRequest;

import com.sollano.free.hd2020.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import q.a.a.a.d.b;

import space.sye.z.library.RefreshRecyclerView;

/**
 * Shows a device's server-side favorites in a paged three-column grid. The items list grows
 * across page loads until a refresh starts it again.
 */
public class FavoriteActivity extends AppCompatActivity {

    /**
     * Runs once a page's items have been appended and the adapter rebuilt, before the load-more
     * and refresh handlers are set; the callers use it to move page forward or to reposition the
     * list.
     */
    public interface SuccessCallback{
        void onSuccess();
    }

    /**
     * Every loaded page builds up here until a refresh clears it; each additions and clear happens
     * on the UI thread.
     */
    public ArrayList<MovieItem> items = new ArrayList<>();
    /**
     * The last page that load-more has loaded; it starts at 1 and goes back to 1 on refresh.
     */
    public int page = 1;
    /**
     * Created in onCreate and passed to q.a.a.a.d.c.a on every successful load, together with the
     * new adapter.
     */
    public GridLayoutManager layoutManager;
    public MovieAdapter adapter;
    public RefreshRecyclerView movieList;
    /**
     * Read from the movies preferences in onCreate; it is empty when nothing is stored, and it
     * goes into the request URL as it is.
     */
    public String deviceId;
    // Loads one page of this device's favorites and rebinds the list with load-more and refresh handlers
    public final void loadPage(final int pageNumber, SuccessCallback callback){
        // The page size is fixed at 48 by the limit parameter, so the pageNumber argument is the
        // only part that changes between calls from one screen.
        String url = "https://streaming.example/config/favorite.php?device="+deviceId+"&limit=48&page="+pageNumber;
        HttpRequest httpRequest = new HttpRequest();
        // onFailure and the catch below both do nothing and skip callback, so page and the items
        // already shown stay as they were.
        httpRequest.get(url, new HttpRequest.Callback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A count of zero or less, or an empty posts array, ends the load without
                    // calling callback.
                    int count = jsonObject.getInt("count");
                    if(count>0){
                        JSONArray posts = new JSONArray(jsonObject.getString("posts"));
                        if(posts.length()>0){
                            // Items are collected in a local list first, so the shared items list
                            // is changed only on the UI thread and never holds part of a page.
                            final ArrayList<MovieItem> loaded = new ArrayList<>();
                            for(int i=0;i< posts.length();i++){
                                // getString throws on a missing key, so these null checks never
                                // skip a field. One missing key aborts the whole page in the catch
                                // below, and none of its items reach the list.
                                JSONObject object = new JSONObject(posts.get(i).toString());
                                MovieItem item = new MovieItem();
                                if(object.getString("postid")!=null){
                                    item.postId = object.getString("postid");
                                }
                                if(object.getString("title")!=null){
                                    item.title = object.getString("title");
                                }
                                if(object.getString("type")!=null){
                                    item.type = object.getString("type");
                                }
                                if(object.getString("banner")!=null){
                                    item.banner = object.getString("banner");
                                }
                                if(object.getString("poster")!=null){
                                    item.poster = object.getString("poster");
                                }
                                if(object.getString("quality")!=null){
                                    item.quality = object.getString("quality");
                                }
                                loaded.add(item);
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Appends rather than replaces, so after two full pages of 48
                                    // the grid holds 96 items.
                                    items.addAll(loaded);
                                    // Each load creates a new adapter over the same items list, so
                                    // earlier pages are still in it after the rebuild.
                                    adapter = new MovieAdapter(FavoriteActivity.this, items, R.layout.ads_poster);
                                    adapter.notifyDataSetChanged();
                                    // callback runs right after the append and before the handlers
                                    // below are set up.
                                    callback.onSuccess();
                                    // The adapter and the grid layout manager go into
                                    // q.a.a.a.d.c.a; the object it returns has its d, f and e
                                    // fields set before build.a is called with movieList.
                                    q.a.a.a.d.d build = q.a.a.a.d.c.a(adapter, layoutManager);
                                    build.d = b.BOTTOM;
                                    build.f = new q.a.a.a.c.c() {
                                        @Override
                                        public void a() {
                                            // page is advanced only once the next page has
                                            // loaded, so a failed or empty load is asked again.
                                            // The callback scrolls back to 50 items before the
                                            // end, or to the top when there are fewer. With 96
                                            // items after two full pages of 48, that is position 46.
                                            loadPage(page + 1, new SuccessCallback() {
                                                @Override
                                                public void onSuccess() {
                                                    page ++;
                                                    movieList.A.smoothScrollToPosition(Math.max(0, adapter.getItemCount() - 50));
                                                    movieList.A.scrollToPosition(Math.max(0, adapter.getItemCount()-50));
                                                }
                                            });
                                        }
                                    };
                                    build.e = new q.a.a.a.c.d() {
                                        @Override
                                        public void b() {
                                            // Refresh clears the items and the page count, then
                                            // requests page 0.
                                            items.clear();
                                            // Notifying right after the clear empties the grid
                                            // before the new request returns.
                                            adapter.notifyDataSetChanged();
                                            // page has to be reset here because the refresh
                                            // callback below does not change it.
                                            page = 1;
                                            loadPage(0, new SuccessCallback() {
                                                @Override
                                                public void onSuccess() {
                                                    movieList.A.smoothScrollToPosition(Math.max(0, adapter.getItemCount() - 50));
                                                    movieList.A.scrollToPosition(Math.max(0, adapter.getItemCount()-50));
                                                }
                                            });
                                        }
                                    };
                                    // Called last, after the direction and both handlers are set,
                                    // and called again on every successful load with that load's
                                    // adapter.
                                    build.a(movieList, getApplicationContext());
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so removing the title and
        // setting full screen come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_favorite);
        movieList = findViewById(R.id.movieList);
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("movies", MODE_PRIVATE);
        deviceId = prefs.getString("device_id", "");
        // Created before the first load because the success path passes it to q.a.a.a.d.c.a.
        layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        // The first load's callback does nothing, and page stays 1, so the first load-more asks
        // for page 2.
        loadPage(page, new SuccessCallback() {
            @Override
            public void onSuccess() {

            }
        });
    }
}
