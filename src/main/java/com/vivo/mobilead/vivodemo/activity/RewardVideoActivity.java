/*
 * Loads a rewarded video ad for the position id read from SettingSp, or the default when none is
 * stored, and shows it as soon as the listener reports it loaded, with Candy.app as the context.
 * requestVideoAd builds the ad object and starts loading. The listener then drives showing, and
 * once the video closes after finishing it hands control to AppHelper.rewardVideoClose.
 * playVideoAd is a manual show that acts only after requestVideoAd has created an ad object.
 */
package com.vivo.mobilead.vivodemo.activity;

import android.util.Log;

import com.selnovia.org.candy.AppHelper;
import com.selnovia.org.candy.Candy;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.mobilead.vivodemo.util.Constants.ConfigureKey;
import com.vivo.mobilead.vivodemo.util.Constants.DefaultConfigValue;
import com.vivo.mobilead.vivodemo.util.SettingSp;

/**
 * 激励视频
 */
public class RewardVideoActivity {

    private static final String TAG = RewardVideoActivity.class.getSimpleName();

    /**
     * Replaced on each requestVideoAd call and null until the first one, which is why playVideoAd
     * checks it.
     */
    private VivoVideoAd mVivoVideoAd;

    public void requestVideoAd() {
        String posId = SettingSp.getInstance().getStringValue(ConfigureKey.VIDEO_POSITION_ID, DefaultConfigValue.VIDEO_POSITION_ID);

        VideoAdParams.Builder builder = new VideoAdParams.Builder(posId);
        mVivoVideoAd = new VivoVideoAd(Candy.app, builder.build(), mVideoAdListener);
        mVivoVideoAd.loadAd();
    }

    public void playVideoAd() {
        if (mVivoVideoAd != null) {
            mVivoVideoAd.showAd(Candy.app);
        }
    }

    private VideoAdListener mVideoAdListener = new VideoAdListener() {

        @Override
        public void onAdLoad() {
            Log.v(TAG, "onAdLoad");
            // The ad is shown right after it loads, so the normal flow needs no playVideoAd call;
            // the field refers to the object created by the latest requestVideoAd.
            mVivoVideoAd.showAd(Candy.app);
        }

        @Override
        public void onVideoStart() {
            Log.v(TAG, "onVideoStart");
        }

        @Override
        public void onVideoCompletion() {
            Log.v(TAG, "onVideoCompletion");
        }

        @Override
        public void onVideoClose(int playTime) {
            Log.v(TAG, "onVideoClose");
        }

        // Only this close path, the one after the video completes, calls AppHelper; onVideoClose
        // only logs.
        @Override
        public void onVideoCloseAfterComplete() {
            Log.v(TAG, "onVideoCloseAfterComplete");

            AppHelper.rewardVideoClose();
        }

        // Errors only show a tip and log; no retry is made and the ad object is kept.
        @Override
        public void onVideoError(String error) {
            Candy.app.showTip("视频播放错误");
            Log.v(TAG, "onVideoError");
        }

        @Override
        public void onAdFailed(String error) {
            Candy.app.showTip("广告请求失败");
            Log.v(TAG, "onAdFailed");
        }

        @Override
        public void onFrequency() {
            Log.v(TAG, "onFrequency");
        }

        @Override
        public void onNetError(String error) {
            Log.v(TAG, "onNetError");
        }

        @Override
        public void onRequestLimit() {
            Log.v(TAG, "onRequestLimit");
        }
    };
}
