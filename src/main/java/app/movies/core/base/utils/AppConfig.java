package app.movies.core.base.utils;

import h.d.a.a.a.c;

import java.util.HashMap;

/**
 * App-wide configuration: the billing keys read from the "movies" prefs, the billing helper, and the
 * VIP check, which asks the helper whether the subscription named by a setting is owned.
 */
public class AppConfig {

    public static final String VIP_KEY = "sub_key";
    public static final AppConfig instance = new AppConfig();

    public static String subKey = "";
    public static String channelKey = "";
    public static c billingHelper;

    private final HashMap<String, String> settings = new HashMap<>();

    /** Takes the current setting values, which isVip then answers for. */
    public void load() {
        // Copies subKey at call time. A later change to subKey has no effect until load runs
        // again.
        settings.put(VIP_KEY, subKey);
    }

    public boolean isVip(String key) {
        // False whenever no billing helper is set. An unknown key passes null on to the helper.
        return billingHelper != null && billingHelper.l(settings.get(key));
    }
}
