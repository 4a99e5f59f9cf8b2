/*
 * Screen with load and show buttons for a rewarded video ad, built on BaseActivity. doInit
 * inflates the layout and registers this activity as the click listener for both buttons. Pressing
 * load reads the position id from SettingSp, adds back-URL info, creates a new ad object with this
 * activity as context and starts loading. Pressing show plays the current object if there is one.
 * Nothing is shown until the show button is pressed; the two listeners only log and report each
 * stage with showTip.
 */
package com.vivo.mobilead.vivodemo.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.rise.zqqw.vivo.R;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.vivodemo.util.Constants.ConfigureKey;
import com.vivo.mobilead.vivodemo.util.Constants.DefaultConfigValue;
import com.vivo.mobilead.vivodemo.util.SettingSp;

public class UnifiedRewardVideoActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = UnifiedRewardVideoActivity.class.getSimpleName();

    /**
     * Null until the first load press, so a show press before that does nothing.
     */
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    private Button btnLoad;
    private Button btnShow;

    @Override
    protected void doInit() {
        // The layout has to be set before findViewById; otherwise the lookups return null and the
        // setOnClickListener calls would throw.
        setContentView(R.layout.activity_video);
        btnLoad = findViewById(R.id.btn_load);
        btnLoad.setOnClickListener(this);
        btnShow = findViewById(R.id.btn_show);
        btnShow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_load) {

            // Read on every press, so a changed setting applies to the next load.
            String posId = SettingSp.getInstance().getStringValue(ConfigureKey.VIDEO_POSITION_ID, DefaultConfigValue.VIDEO_POSITION_ID);

            AdParams.Builder builder = new AdParams.Builder(posId);
            BackUrlInfo backUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst");
            builder.setBackUrlInfo(backUrlInfo);

            // Each load press replaces the previous object with a new one, so showAd always plays
            // the newest.
            vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(this, builder.build(), adListener);
            vivoRewardVideoAd.setMediaListener(mediaListener);
            vivoRewardVideoAd.loadAd();
        } else if (v.getId() == R.id.btn_show) {
            if (vivoRewardVideoAd != null) {
                vivoRewardVideoAd.showAd(this);
            }
        }
    }

    private UnifiedVivoRewardVideoAdListener adListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            // Readiness is only reported here; the user still has to press show.
            Log.i(TAG, "onAdReady");
            showTip("广告加载成功");
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            Log.i(TAG, "onAdFailed:" + error.toString());
            // The tip carries the error code and message, unlike the log line, which uses
            // toString.
            showTip("广告加载失败:" + error.getCode() + "  " + error.getMsg());
        }

        @Override
        public void onAdClick() {
            Log.i(TAG, "onAdClick");
            showTip("广告被点击");
        }

        @Override
        public void onAdShow() {
            Log.i(TAG, "onAdShow");
            showTip("广告展示成功");
        }

        @Override
        public void onAdClose() {
            Log.i(TAG, "onAdClose");
            showTip("广告被关闭");
        }
    };

    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.i(TAG, "onVideoStart");
            showTip("开始播放视频广告");
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause....");
        }

        @Override
        public void onVideoPlay() {
            Log.i(TAG, "onVideoPlay....");
        }

        @Override
        public void onVideoError(VivoAdError error) {
            Log.i(TAG, "onVideoError:" + error.toString());
            // Playback errors and completion show a tip only; the ad object is kept either way.
            showTip("视频播放错误");
        }

        @Override
        public void onVideoCompletion() {
            Log.i(TAG, "onVideoCompletion");
            showTip("视频播放完成");

        }
    };
}
