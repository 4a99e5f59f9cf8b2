/*
 * Loads and shows interstitial ads of two kinds, video and image, through one
 * UnifiedVivoInterstitialAd field and one shared listener. The video position id is read from
 * SettingSp when the instance is created, but it becomes videoAdParams, with back-URL info added,
 * only inside requestInterVideo; the image params are built during field initialisation. Each load
 * sets isImageAd, replaces the ad object and starts loading. onAdReady then reads isImageAd to
 * pick the matching show call, so ads display as soon as they are ready. When an interstitial
 * closes, control passes to AppHelper.fullVideoClose; the media listener only logs video playback
 * events.
 */
package com.vivo.mobilead.vivodemo.activity;

import android.util.Log;
import android.view.View;

import com.selnovia.org.candy.AppHelper;
import com.selnovia.org.candy.Candy;
import com.rise.zqqw.vivo.R;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.vivodemo.util.Constants.ConfigureKey;
import com.vivo.mobilead.vivodemo.util.Constants.DefaultConfigValue;
import com.vivo.mobilead.vivodemo.util.SettingSp;

public class UnifiedInterstitialActivity {

    private static final String TAG = UnifiedInterstitialActivity.class.getSimpleName();
    /**
     * Null until requestInterVideo runs; after that, the load-video button reuses whatever params
     * it last built.
     */
    private AdParams videoAdParams;
    private UnifiedVivoInterstitialAd vivoInterstitialAd;
    /**
     * Both ids are read once when the instance is created and in field order, so imagePosId is
     * already set when imageAdParams is built from it.
     */
    private String videoPosId = SettingSp.getInstance().getStringValue(ConfigureKey.VIDEO_INTERSTITIAL_POSITION_ID, DefaultConfigValue.VIDEO_INTERSTITIAL_POSITION_ID);
    private String imagePosId = SettingSp.getInstance().getStringValue(ConfigureKey.INTERSTITIAL_POSITION_ID, DefaultConfigValue.INTERSTITIAL_POSITION_ID);
    private AdParams imageAdParams = new AdParams.Builder(imagePosId).build();
    /**
     * Each load method sets this before loading starts, so onAdReady picks the show call that
     * matches the object being loaded; for example, after loadImageAd it is true and showAd is
     * used.
     */
    private boolean isImageAd;

    public void requestInterVideo() {
        AdParams.Builder videoAdParamsBuilder =
                new AdParams.Builder(videoPosId);

        BackUrlInfo backUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst");
        videoAdParamsBuilder.setBackUrlInfo(backUrlInfo);

        videoAdParams = videoAdParamsBuilder.build();
        loadVideoAd();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_load_video:
                loadVideoAd();
                break;
            case R.id.btn_load_image:
                loadImageAd();
                break;
            case R.id.btn_show_video:
                showVideoAd();
                break;
            case R.id.btn_show_image:
                showImageAd();
                break;
        }
    }

    private UnifiedVivoInterstitialAdListener adListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            Log.i(TAG, "onAdReady");
            // Both types share this listener, so it shows the type that was loaded last.
            if (isImageAd) {
                showImageAd();
            } else {
                showVideoAd();
            }

        }

        @Override
        public void onAdFailed(VivoAdError error) {
            Log.i(TAG, "onAdFailed:" + error.toString());
        }

        @Override
        public void onAdClick() {
            Log.i(TAG, "onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.i(TAG, "onAdShow");
        }

        // Both kinds of ad reach this method, so AppHelper.fullVideoClose also runs after an image
        // interstitial closes.
        @Override
        public void onAdClose() {
            Log.i(TAG, "onAdClose");
            AppHelper.fullVideoClose();
        }
    };

    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.i(TAG, "onVideoStart");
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
            Log.i(TAG, "onVideoError:" + error.getCode() + "  " + error.toString());
        }

        @Override
        public void onVideoCompletion() {
            Log.i(TAG, "onVideoCompletion");

        }
    };

    /**
     * Each load creates a new object instead of reusing the old one; the media listener is
     * attached only on this video path.
     */
    private void loadVideoAd() {
        isImageAd = false;
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(Candy.app, adListener, videoAdParams);
        vivoInterstitialAd.setMediaListener(mediaListener);
        vivoInterstitialAd.loadVideoAd();
    }

    private void showVideoAd() {
        if (vivoInterstitialAd != null) {
            vivoInterstitialAd.showVideoAd(Candy.app);
        }
    }

    private void loadImageAd() {
        isImageAd = true;
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(Candy.app, adListener, imageAdParams);
        vivoInterstitialAd.loadAd();
    }

    /**
     * Image ads are shown with showAd and no context, while video ads use showVideoAd with
     * Candy.app.
     */
    private void showImageAd() {
        if (vivoInterstitialAd != null) {
            vivoInterstitialAd.showAd();
        }
    }
}
