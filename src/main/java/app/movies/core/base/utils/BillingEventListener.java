/*
 * Implements the billing helper's four event callbacks by writing each event to the log under the
 * billing tag. It changes no state.
 */
package app.movies.core.base.utils;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import h.d.a.a.a.c;
import h.d.a.a.a.g_2;

/** App-wide handler of billing events: logs each one. */
public class BillingEventListener implements c.c_2 {

    private static final String TAG = "billing";

    @Override
    public void a() {
        Log.d(TAG, "billing set up");
    }

    @Override
    public void b() {
        Log.d(TAG, "purchase history restored");
    }

    @Override
    public void c(@NonNull String productId, @Nullable g_2 details) {
        Log.d(TAG, "purchased " + productId);
    }

    /**
     * Errors are logged at warning level with their code and any throwable.
     */
    @Override
    public void d(int code, @Nullable Throwable error) {
        Log.w(TAG, "billing error " + code, error);
    }
}
