package com.vivo.unionsdk.utils;

import android.util.Log;

/** Stand-in for the vivo union SDK's logger (the SDK is not served to this build). */
public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
