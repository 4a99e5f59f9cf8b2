package com.xiaomi.onetrack.h;

import android.util.Log;

/** Stand-in for Xiaomi OneTrack's logger (not served to this build): b logs an error. */
public class o {
    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }
}
