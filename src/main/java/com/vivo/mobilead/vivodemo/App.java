/*
 * Initialises the vivo union and ad SDKs when the process starts, turns on hot splash once if a
 * stored setting asks for it, and tracks whether the app is in the foreground. A lifecycle
 * callback counts started activities, letting each BaseActivity opt out through needStatistics.
 * The callback flips two flags, which isForeground and isProgressSwitch expose through the static
 * instance set in onCreate.
 */
package com.vivo.mobilead.vivodemo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.vivodemo.activity.BaseActivity;
import com.vivo.mobilead.vivodemo.util.Constants.ConfigureKey;
import com.vivo.mobilead.vivodemo.util.Constants.DefaultConfigValue;
import com.vivo.mobilead.vivodemo.util.FileUtil;
import com.vivo.mobilead.vivodemo.util.SettingSp;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class App extends Application {

    private final static String TAG = App.class.getSimpleName();

    private AppActivityLifecycleCallbacks appActivityLifecycleCallbacks;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before any SDK setup so getInstance() returns this object for the rest of
        // startup; before onCreate it returns null.
        mApp = this;

        String appId = "YOUR_APP_ID";
        VivoUnionSDK.initSdk(this, appId, false);
        VivoAdManager.getInstance().init(this, "YOUR_MEDIA_ID");

        VivoAdManager.getInstance().repairNavigationBar(true);


        // configure
        int hotPolicy = SettingSp.getInstance().getInt(ConfigureKey.HOT_SPLASH, DefaultConfigValue.HOT_SPLASH);
        // Only positive policies enable hot splash; ConfigurationActivity stores 1 or 2 for its
        // two open buttons and -1 for off.
        if (hotPolicy > 0){
            VivoAdManager.getInstance().enableHotSplash(this, FileUtil.from().getSplashId(), hotPolicy);
            // Resets the stored policy to -1 after using it, so the next process start skips hot
            // splash unless the setting is chosen again.
            SettingSp.getInstance().setIntValue(ConfigureKey.HOT_SPLASH, -1);
        }

        VOpenLog.setEnableLog(false);

        appActivityLifecycleCallbacks = new AppActivityLifecycleCallbacks();
        registerActivityLifecycleCallbacks(appActivityLifecycleCallbacks);
    }


    private static App mApp;

    /**
     * Reads the callback's flag, so this and isProgressSwitch work only after onCreate has created
     * the callbacks.
     */
    public boolean isForeground() {
        return appActivityLifecycleCallbacks.mIsForeground;
    }

    public boolean isProgressSwitch() {
        return appActivityLifecycleCallbacks.mIsProgressSwitch;
    }

    public static App getInstance() {
        return mApp;
    }


    private class AppActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        /**
         * mCounter holds the number of counted activities between onStart and onStop.
         */
        private boolean mIsForeground = true;
        private boolean mIsProgressSwitch = false;
        private int mCounter = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (activity instanceof BaseActivity) {
                if(!((BaseActivity) activity).needStatistics(true)){
                    return;
                }
            }
            mCounter++;

            // Example: with one activity shown the count is 1; leaving drops it to 0 and clears
            // mIsForeground; returning raises it to 1 while in the background, so both flags
            // become true. A second start then makes the count 2 and resets mIsProgressSwitch to
            // false.
            if (!mIsForeground && mCounter == 1) {
                mIsForeground = true;
                mIsProgressSwitch = true;
            } else {
                mIsProgressSwitch = false;
            }


        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

            // Opted-out activities leave mCounter untouched; the false argument lets an activity
            // answer start and stop differently.
            if (activity instanceof BaseActivity) {
                if(!((BaseActivity) activity).needStatistics(false)){
                    return;
                }
            }

            mCounter--;
            if (mIsForeground && mCounter == 0) {
                mIsForeground = false;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
