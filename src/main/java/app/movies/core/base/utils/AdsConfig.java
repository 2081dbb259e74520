package app.movies.core.base.utils;

import android.util.Log;

import com.unity3d.ads.UnityAds;

/** Ads settings: the Unity game id in use and the listener told how its initialisation went. */
public class AdsConfig {

    /**
     * Static and mutable, so set it before initialisation for the completion log to show it.
     */
    public static String unityGameId = "";

    /**
     * Both outcomes only log, so a failed initialisation never stops the app.
     */
    public final UnityAds.InitializationListener initListener = new UnityAds.InitializationListener() {
        @Override
        public void onInitializationComplete() {
            Log.d("ads", "Unity Ads initialised for " + unityGameId);
        }

        @Override
        public void onInitializationFailed(String message) {
            Log.w("ads", "Unity Ads failed to initialise: " + message);
        }
    };
}
