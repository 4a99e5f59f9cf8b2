/*
 * Static hub linking the game's layouts, the Candy activity and native code for ads, rewards,
 * background music and permissions. initADManager must run first, because most methods dereference
 * mMainActivity. playVideo and playFullVideo record a video id and a target BaseLayout, then ask
 * Candy to show the ad. rewardVideoClose and fullVideoClose read those fields to grant diamonds
 * through SysUtil and notify the layout, or, with no layout, report the id to native code on the
 * GL thread. playbg creates a looping background track, which onPause and onResume pause and
 * resume.
 */
package com.selnovia.org.candy;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.wuziqi1.BaseLayout;
import com.mireto.Util.SysUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AppHelper {
    private static String Tag = "AppHelper";
    public static final String BAIDU_APPKEY = "YOUR_BAIDU_APPKEY";
    /**
     * Null until initADManager; toasts, dip2px, the close callbacks, playbg and the permission
     * check all dereference it.
     */
    private static Activity mMainActivity = null;
    private static String TAG = "AppHelper";

    public static void pay(String type) {//购买金币
        String disStr = "HAHA";
        int index = 0;

        Log.i(TAG, index + disStr);
    }

    /**
     * Uses index into the paired arrays; index 1 gives 19 * 100 = 1900, and an index above 3
     * throws.
     */
    private static void wxPay(int index, String type) {
        int payCoin = goodsRmbs[index] * 100;
        String Subject = "无敌泡泡龙_" + goodsName[index];

    }

    /**
     * Parallel to goodsRmbs: the same index selects a goods name and its price.
     */
    private static final String[] goodsName = new String[]{
            "140个金币", "800个金币","1700个金币","道具和金币"
    };
    private static final int[] goodsRmbs = new int[]{5, 19, 35, 24};

    private static String PurchaseKey = "";

    public static void initADManager(Activity activity) {
        mMainActivity = activity;
    }

    public static void initbaidu(){



    }

    public static void showBanner() {
        Log.i(Tag, "showBanner");
    }

    public static void hideBanner() {
        Log.i(Tag, "hideBanner");
    }

    private static void deleteContent(View v) {
        if (v == null) {
            return;
        }

    }

    public static void showAdBanner() {


    }

    public static void onExitGame() {

        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mMainActivity,"退出游戏 ",Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void onDestroyBanner() {

      }

    private static View mbannerView = null;

    /**
     * Multiplies by screen density and rounds by adding 0.5 before truncating: 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(float dpValue) {
        final float scale = mMainActivity.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    private static RelativeLayout mAdContainer;

    public static void initBanner() {

    }

    public static void initFullVideo() {
        Log.d(Tag, "initFullVideo.");
    }


    /**
     * Written by playFullVideo and read by fullVideoClose to pick the reward.
     */
    private static int mFullVideoID = 0;

    /**
     * On the UI thread, id 99 is reported to native code on the GL thread. Id 100 with a layout
     * grants 5 diamonds and calls updateRequest with id 99.
     */
    public static void fullVideoClose() {
        mMainActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (mFullVideoID == ADUtil.Video_FullADCoin) {
                    Candy.getInstance().runOnGLThread(new Runnable() {
                        public void run() {
                            JavaCallCpp.showVideoSuccess(ADUtil.Video_FullADCoin);
                        }
                    });
                }else if(mFullVideoID == ADUtil.Video_WZQFullADCoin){
                    if(mBaseLayout!=null){
                        SysUtil.nativeChangePropDiamond(5);
                        Toast.makeText(mMainActivity, "恭喜你获得5颗钻石", Toast.LENGTH_SHORT).show();
                        mBaseLayout.updateRequest(ADUtil.Video_FullADCoin);
                        // Clearing the layout means a second close for the same video grants
                        // nothing.
                        mBaseLayout = null;
                    }
                }
            }
        });
    }


    public static void destroyVideo(){
    }


    public static void initOppoADSdk() {


    }

    public static void initRewardVideo() {

    }

    public static void loadVideo() {


    }

    /**
     * Starts at 999, which matches no reward id; a close with no layout reports whatever id is
     * stored.
     */
    private static int mVideoID = 999;
    /**
     * Shared by both video flows, so the most recent playVideo or playFullVideo call decides which
     * layout is rewarded.
     */
    private static BaseLayout mBaseLayout = null;
    public static void playVideo(final int videoid,final BaseLayout actInstance) {
        mVideoID = videoid;
        mBaseLayout = actInstance;
        Candy.getVideo();
    }

    public static void videoerror() {
        Toast.makeText(mMainActivity, "加载广告失败！！！", Toast.LENGTH_LONG).show();
    }

    public static void playFullVideo(final int videoID,final BaseLayout actInstance) {
        mFullVideoID = videoID;
        mBaseLayout = actInstance;
        Candy.insterVideo();
    }

    public static void printStatusMsg(String txt) {
        Log.i(TAG, txt);

    }

    public static void runRandAd() {
    }

    public static void addAdReord(String key) {
    }

    /**
     * With a layout, grants diamonds on the UI thread by id (16 and 14 give 5, 15 gives 10, others
     * none), then calls updateRequest(id) and clears the layout. Without one, passes the id to
     * native showVideoSuccess on the GL thread.
     */
    public static void rewardVideoClose() {
        Log.i(TAG, "rewardVideoClose");
        if(mBaseLayout!=null){
            mMainActivity.runOnUiThread(new Runnable() {
                public void run() {
                    if (mVideoID == ADUtil.Video_GameWZQDBCoin) {
                        SysUtil.nativeChangePropDiamond(5);
                        Toast.makeText(mMainActivity, "恭喜你获得5颗钻石", Toast.LENGTH_SHORT).show();
                    }
                    if (mVideoID == ADUtil.Video_GameWZQCoinLow5) {
                        SysUtil.nativeChangePropDiamond(5);
                        Toast.makeText(mMainActivity, "恭喜你获得5颗钻石", Toast.LENGTH_SHORT).show();
                    }
                    if(mVideoID ==  ADUtil.Video_GameWZQCoinLow10){
                        SysUtil.nativeChangePropDiamond(10);
                        Toast.makeText(mMainActivity, "恭喜你获得10颗钻石", Toast.LENGTH_SHORT).show();
                    }
                    mBaseLayout.updateRequest(mVideoID);
                    mBaseLayout = null;
                }
            });
        }else {
            Candy.getInstance().runOnGLThread(new Runnable() {
                public void run() {
                    JavaCallCpp.showVideoSuccess(mVideoID);
                }
            });
        }
    }

    private static MediaPlayer mMediaPlayer = null;
    private static SoundPool mSoundpool;
    private static List<String> mNeedRequestPMSList = new ArrayList<String>();
    private static final int REQUEST_PERMISSIONS_CODE = 100;

    public static void initRewardedFetched() {
    }

    /**
     * Pauses the background track if one was created; onResume restarts it with start.
     */
    public static void onPause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    public static void onResume() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }


    /**
     * Each call makes a new MediaPlayer and releases the earlier one.
     */
    public static void playbg(){
        Log.i(TAG, "playbg   bgbg  ");
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            mMediaPlayer = new MediaPlayer();
            // The asset descriptor points into the APK, so the start offset and length must be
            // passed on; a plain descriptor would read the whole file.
            AssetFileDescriptor fileDescriptor = mMainActivity.getResources().getAssets().openFd("gamebg.mp3");

            mMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            // setDataSource has already taken what it needs, so the descriptor can be closed
            // before prepare.
            fileDescriptor.close();
            // prepare is synchronous and blocks the caller while the asset loads; an IOException
            // is printed and the new player is left without starting.
            mMediaPlayer.prepare();
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    private static void doGetTokenAndSsoid() {

    }

    private static void doGetUserInfoByCpClient(String huaweiToken, String playerId) {



    }

    /**
     * True only when both external-storage write and phone-state read are granted.
     */
    public static boolean hasNecessaryPMSGranted() {
        if (ActivityCompat.checkSelfPermission(mMainActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mMainActivity,
                Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public static void checkAndRequestPermissions() {

    }

}
