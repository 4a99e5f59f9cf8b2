package com.vivo.unionsdk.ui;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for the vivo union SDK's plug-in screen base (the SDK is not served to this build).
 * The SDK makes a screen with the host activity and its parameters, then drives its lifecycle;
 * finish ends the host activity.
 */
public abstract class BaseActivity {
    protected Activity activity;
    protected Map params;

    public BaseActivity(Activity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    protected void onCreate() {
        activity.setRequestedOrientation(getOrientation());
    }

    protected void onRestart() {
    }

    protected void onDestroy() {
    }

    protected abstract int getOrientation();

    /** True when the screen took the back key itself. */
    public boolean onBackPressed() {
        return false;
    }

    public void finish() {
        activity.finish();
    }
}
