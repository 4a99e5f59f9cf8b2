package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the AppLog analytics agent (not served to this build): it keeps its config and
 * counts the pages paused and resumed, and logs them when debug is on.
 */
public class TeaAgent {
    private static TeaConfig sConfig;
    private static boolean sDebug;
    public static int resumed;
    public static int paused;

    public static void init(TeaConfig config) {
        sConfig = config;
    }

    public static TeaConfig getConfig() {
        return sConfig;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void onResume(Context context) {
        resumed++;
        if (sDebug) {
            Log.d("TeaAgent", "onResume " + context);
        }
    }

    public static void onPause(Context context) {
        paused++;
        if (sDebug) {
            Log.d("TeaAgent", "onPause " + context);
        }
    }
}
