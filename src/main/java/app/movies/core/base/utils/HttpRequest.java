/*
 * Fetches a URL with a GET on a new thread and hands the result to a callback. For a 2xx status,
 * onSuccess gets the body decoded as UTF-8. Any other status or an IOException calls onFailure.
 * Both callbacks run on that background thread, so callers must switch to the UI thread before
 * touching views.
 */
package app.movies.core.base.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Plain HTTP GET on a background thread; the callback runs on that thread. */
public class HttpRequest {

    public interface Callback {
        void onSuccess(String body);

        void onFailure();
    }

    public void get(final String url, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        int code = connection.getResponseCode();
                        // Only 200 to 299 count as success. Any other code, for example 404, goes
                        // to onFailure without reading the body.
                        if (code < 200 || code > 299) {
                            callback.onFailure();
                            return;
                        }
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        InputStream in = connection.getInputStream();
                        byte[] buffer = new byte[8192];
                        // The body is copied in 8 KB chunks until read returns -1 at end of
                        // stream.
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                        body = out.toString("UTF-8");
                    } finally {
                        // disconnect also runs on the early return for a non-2xx status.
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    callback.onFailure();
                    return;
                }
                // onSuccess is called outside the try, so an exception thrown inside it is not
                // turned into onFailure.
                callback.onSuccess(body);
            }
        }).start();
    }
}
