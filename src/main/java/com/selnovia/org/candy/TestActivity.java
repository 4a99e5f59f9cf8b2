/*
 * Startup screen. It shows a full-screen portrait layout, requests storage-write and phone-state
 * permissions if they are missing, then after two seconds starts Candy and finishes itself. The
 * permission callback continues whatever the user granted, and the AppHelper initialisation runs
 * only on that callback path, not when both permissions were already held.
 */
package com.selnovia.org.candy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.WindowManager;

import com.rise.zqqw.vivo.R;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends Activity{

    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Static, so it is shared across instances; it is cleared before each request is built.
     */
    private static List<String> mNeedRequestPMSList = new ArrayList<String>();

    /**
     * Kept so the delayed Runnable can start Candy and finish this activity.
     */
    private TestActivity mInstance;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_layout1);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        mInstance = this;
        checkAndRequestPermissions();
    }

    public void checkAndRequestPermissions() {
        if (hasNecessaryPMSGranted()) {
            fetchSplashAd();
            return;
        }
        mNeedRequestPMSList.clear();
        // Only permissions not yet granted are requested.
        for (String permission : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                mNeedRequestPMSList.add(permission);
            }
        }
        // Activity.requestPermissions needs API level 23 or higher; the answer arrives in
        // onRequestPermissionsResult.
        requestPermissions(mNeedRequestPMSList.toArray(new String[0]), REQUEST_PERMISSIONS_CODE);
    }

    public void fetchSplashAd() {
       // 延时两秒后进入游戏主界面
       new Handler().postDelayed(new Runnable() {
           public void run() {
               Intent intent = new Intent();
               intent.setClass(mInstance, Candy.class);
               startActivity(intent);
               mInstance.finish();
           }
       }, 2000);
    }

    public boolean hasNecessaryPMSGranted() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is not checked, so startup goes on even if a permission was denied.
        if (REQUEST_PERMISSIONS_CODE == requestCode) {
            fetchSplashAd();

            AppHelper.initOppoADSdk();
        }
    }
}
