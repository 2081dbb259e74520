package com.unity3d.ads;

import android.content.Context;

/**
 * Stand-in for the Unity Ads SDK, an ad service that is not rebuilt: only initialisation, which
 * completes for a non-empty game id and fails for an empty one.
 */
public final class UnityAds {

    public interface InitializationListener {
        void onInitializationComplete();

        void onInitializationFailed(String message);
    }

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, InitializationListener listener, boolean testMode) {
        if (gameId == null || gameId.isEmpty()) {
            listener.onInitializationFailed("empty game id");
        } else {
            listener.onInitializationComplete();
        }
    }
}
