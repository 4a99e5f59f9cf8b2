package com.vivo.mobilead.manager;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the vivo ad SDK's manager (the SDK is not served to this build). It keeps what it
 * is told and gives the other stand-in ad classes their shared parts: answers are posted to the
 * main looper, as the SDK answers after a load, and every ad is a plain placeholder view.
 */
public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private String mMediaId;
    private String mHotSplashId;
    private int mHotSplashPolicy = -1;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String mediaId) {
        mMediaId = mediaId;
    }

    public void repairNavigationBar(boolean repair) {
    }

    public void enableHotSplash(Context context, String positionId, int policy) {
        mHotSplashId = positionId;
        mHotSplashPolicy = policy;
    }

    public int getHotSplashPolicy() {
        return mHotSplashPolicy;
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Answers a load after it, as the SDK does: ready, or failed for a blank position id. */
    public static void answerLoad(final String positionId, final Runnable ready, final Runnable failed) {
        post(new Runnable() {
            public void run() {
                if (positionId == null || TextUtils.isEmpty(positionId.trim())) {
                    failed.run();
                } else {
                    ready.run();
                }
            }
        });
    }

    public static View placeholder(Context context, String label) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x33, 0x66, 0x99));
        view.setMinHeight(120);
        return view;
    }
}
