/*
 * Loads a refreshing banner ad and places its view into the single ad container held by Candy.app.
 * requestBanner builds AdParams from the default banner position id and the refresh interval read
 * from SettingSp, then loadAd replaces any earlier banner object with a new one. When the SDK
 * hands back the view in onAdReady, the listener clears the container and adds the view. onDestroy
 * releases the banner and empties the container. The onClick branches feed the same bannerView
 * into the container fields, and all of those fields point to that one container.
 */
package com.vivo.mobilead.vivodemo.activity;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.selnovia.org.candy.Candy;
import com.rise.zqqw.vivo.R;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.vivodemo.util.Constants.ConfigureKey;
import com.vivo.mobilead.vivodemo.util.Constants.DefaultConfigValue;
import com.vivo.mobilead.vivodemo.util.SettingSp;

public class UnifiedBannerActivity {
    private static final String TAG = UnifiedBannerActivity.class.getSimpleName();

    /**
     * Holds a ready view until one of the show methods adds it; each show sets it back to null, so
     * the same view is added at most once.
     */
    private View bannerView;
    private UnifiedVivoBannerAd vivoBannerAd;
    private AdParams adParams;
    /**
     * Read once when the object is created, so a later change in SettingSp takes effect only in a
     * new instance.
     */
    private int refreshInterval = SettingSp.getInstance().getInt(ConfigureKey.BANNER_AD_TIME, DefaultConfigValue.BANNER_AD_TIME);

    // Candy has one banner container, so the three positions share it.
    private FrameLayout flContainerTop = Candy.app.mAdContainer;
    private FrameLayout flContainerMiddle = Candy.app.mAdContainer;
    private FrameLayout flContainerBottom = Candy.app.mAdContainer;

    public void requestBanner() {
        AdParams.Builder adParamsBuilder = new AdParams.Builder(DefaultConfigValue.BANNER_POSITION_ID);
        adParamsBuilder.setRefreshIntervalSeconds(refreshInterval);

        adParams = adParamsBuilder.build();
        loadAd();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_load:
                loadAd();
                break;
            case R.id.btn_show_top:
                showTopAd();
                break;
            case R.id.btn_show_middle:
                showMiddleAd();
                break;
            case R.id.btn_show_bottom:
                showBottomAd();
                break;

        }
    }

    /**
     * All three fields point at one container, so the first removeAllViews empties it and the next
     * two find it already empty.
     */
    protected void onDestroy() {
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }
        flContainerTop.removeAllViews();
        flContainerMiddle.removeAllViews();
        flContainerBottom.removeAllViews();
    }

    /**
     * Destroying before replacing keeps one live banner object at a time; adParams is built only
     * in requestBanner, and the load button reaches here without rebuilding it.
     */
    private void loadAd() {
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }
        this.vivoBannerAd = new UnifiedVivoBannerAd(Candy.app, adParams, vivoBannerAdListener);
        vivoBannerAd.loadAd();
    }

    private void showTopAd() {
        if (bannerView != null) {
            flContainerTop.addView(bannerView);
            bannerView = null;
        }
    }

    private void showMiddleAd() {
        if (bannerView != null) {
            flContainerMiddle.addView(bannerView);
            bannerView = null;
        }
    }

    private void showBottomAd() {
        if (bannerView != null) {
            Candy.app.mAdContainer.addView(bannerView);
            bannerView = null;
        }
    }

    private UnifiedVivoBannerAdListener vivoBannerAdListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdReady(View adView) {
            bannerView = adView;
            // Clearing first means the container holds only the newest banner view when a reload
            // delivers a new one.
            Candy.app.mAdContainer.removeAllViews();
            showBottomAd();
        }

        @Override
        public void onAdShow() {
            Log.i(TAG, "onAdReady");
        }

        @Override
        public void onAdFailed(VivoAdError error) {
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onAdClose() {
        }
    };
}
