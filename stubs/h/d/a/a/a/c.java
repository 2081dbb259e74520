package h.d.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stand-in for the in-app billing library (billing is not rebuilt). No store stands behind it, so
 * it answers unpaid: no purchase completes through it, and only a caller's own b.i(...) puts a
 * product in its caches.
 */
public class c {

    /** Billing events: a set up, b purchase history restored, c product purchased, d error. */
    public interface c_2 {
        void a();

        void b();

        void c(@NonNull String productId, @Nullable g_2 details);

        void d(int code, @Nullable Throwable error);
    }

    /** Error code reported when a purchase can't be made: no billing service behind this stand-in. */
    public static final int BILLING_UNAVAILABLE = 3;

    /** The licence key purchases are checked against. */
    public String d;
    /** Cache of one-time products. */
    public final b e = new b();
    /** Cache of subscriptions. */
    public final b f = new b();
    public c_2 g;

    private final Context context;
    private final SharedPreferences preferences;
    private boolean ready;

    public c(Context context, String licenceKey, c_2 listener) {
        this.context = context;
        d = licenceKey;
        g = listener;
        preferences = context.getSharedPreferences("billing", Context.MODE_PRIVATE);
    }

    /** Whether billing can be used here: this stand-in itself answers. */
    public static boolean k(Context context) {
        return true;
    }

    /** Sets up billing and tells the listener. */
    public void g() {
        ready = true;
        if (g != null) {
            g.a();
        }
    }

    public boolean m() {
        return ready;
    }

    /** Whether the subscription is owned, from the subscriptions cache. */
    public boolean l(String productId) {
        return f.h(productId);
    }

    /** Prefix of the keys this helper stores. */
    public String b() {
        return context.getPackageName();
    }

    public String c(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /** Stores the last purchase ("type:productId"), or forgets it for null. */
    public void p(String value) {
        preferences.edit().putString(b() + ".purchase.last.v2_6", value).commit();
    }

    /** Hands a billing error to the listener. */
    public void o(int code, Throwable error) {
        if (g != null) {
            g.d(code, error);
        }
    }

    /**
     * Starts the purchase of a subscription: records it as the last purchase, then reports that no
     * store can complete it.
     */
    public void n(Activity activity, String productId) {
        p("subs:" + productId);
        o(BILLING_UNAVAILABLE, null);
    }
}
