package com.mintegral.msdk.base.utils;

import android.util.Log;

/** Ad SDK stand-in (not rebuilt): logging through android.util.Log. */
public final class LogUtil {

    private LogUtil() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
