/*
 * Demo screen that loads a banner ad into one of three containers and reveals it on a separate
 * button press. Each load destroys the single shared VivoBannerAd, hides the chosen container,
 * creates a new ad from the params built once in doInit and attaches its view. The matching show
 * button only makes that container visible. Ad events reach adListener, which logs them and shows
 * a toast when the ad is ready or fails.
 */
package com.vivo.mobilead.vivodemo.activity;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.rise.zqqw.vivo.R;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.vivodemo.util.FileUtil;
import com.vivo.mobilead.vivodemo.util.Constants.ConfigureKey;
import com.vivo.mobilead.vivodemo.util.Constants.DefaultConfigValue;
import com.vivo.mobilead.vivodemo.util.SettingSp;

public class BannerActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = UnifiedBannerActivity.class.getSimpleName();

    private FrameLayout flContainerTop;
    private FrameLayout flContainerMiddle;
    private FrameLayout flContainerBottom;

    private VivoBannerAd vivoBannerAd;
    private BannerAdParams adParams;

    /**
     * Read when the activity instance is constructed, so a value saved in the configuration screen
     * applies only to activities created afterwards; initParams passes it to
     * setRefreshIntervalSeconds.
     */
    private int refreshInterval = SettingSp.getInstance().getInt(ConfigureKey.BANNER_AD_TIME, DefaultConfigValue.BANNER_AD_TIME);

    /**
     * Shared by every banner created here, so the log text is the same whichever container the ad
     * went into.
     */
    private IAdListener adListener = new IAdListener() {
        @Override
        public void onAdShow() {

            Log.d(TAG, "onAdShow: Bottom");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "reason: Bottom" + vivoAdError);
            // The error's toString() is shown as a toast so load failures are visible without
            // reading the log.
            showTip(vivoAdError.toString());
        }

        @Override
        public void onAdReady() {
            showTip("Banner准备就绪");
            Log.d(TAG, "onAdReady: Bottom");
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick: Bottom");
        }

        @Override
        public void onAdClosed() {
            Log.d(TAG, "onAdClosed: Bottom");

        }

    };

    @Override
    protected void doInit() {

        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_banner);

        findViewById(R.id.btn_load_top).setOnClickListener(this);
        findViewById(R.id.btn_load_middle).setOnClickListener(this);
        findViewById(R.id.btn_load_bottom).setOnClickListener(this);
        findViewById(R.id.btn_show_top).setOnClickListener(this);
        findViewById(R.id.btn_show_middle).setOnClickListener(this);
        findViewById(R.id.btn_show_bottom).setOnClickListener(this);

        initParams();

        flContainerTop = findViewById(R.id.fl_container_top);
        flContainerMiddle = findViewById(R.id.fl_container_middle);
        flContainerBottom = findViewById(R.id.fl_container_bottom);

    }

    /**
     * Builds the params once; every load in this activity reuses the same position id, refresh
     * interval and back-url info, with the position id read from FileUtil at this point.
     */
    private void initParams() {

        // banner adParams
        BannerAdParams.Builder builder = new BannerAdParams.Builder(FileUtil.from().getBannerId());
        // 设置刷新间隔时间
        builder.setRefreshIntervalSeconds(refreshInterval);


        BackUrlInfo backUrlInfo = new BackUrlInfo("", "我是Banner的 btn_Name");
        builder.setBackUrlInfo(backUrlInfo);

        adParams = builder.build();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last created ad; earlier ones were already destroyed by the load that
        // replaced them.
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }

        // The containers are non-null here because doInit ran in onCreate.
        flContainerTop.removeAllViews();
        flContainerMiddle.removeAllViews();
        flContainerBottom.removeAllViews();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_load_bottom:
                loadBottomAd();
                break;
            case R.id.btn_load_middle:
                loadMiddleAd();
                break;
            case R.id.btn_load_top:
                loadTopAd();
                break;
            case R.id.btn_show_bottom:
                showBottomAd();
                break;
            case R.id.btn_show_middle:
                showMiddleAd();
                break;
            case R.id.btn_show_top:
                showTopAd();
                break;
        }
    }

    private void loadTopAd() {

        // Only one banner exists at a time: loading into this container destroys the ad previously
        // loaded into any of the three.
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }

        // Hidden until the show button is pressed, so the ad view is attached while off-screen.
        flContainerTop.setVisibility(View.GONE);
        vivoBannerAd = new VivoBannerAd(this, adParams, adListener);
        View adView = vivoBannerAd.getAdView();
        // If getAdView() gives null, nothing is attached and the container stays empty.
        if (adView != null) {
            flContainerTop.addView(adView);
        }
    }

    private void loadMiddleAd() {

        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }

        flContainerMiddle.setVisibility(View.GONE);
        vivoBannerAd = new VivoBannerAd(this, adParams, adListener);
        View adView = vivoBannerAd.getAdView();
        if (adView != null) {
            flContainerMiddle.addView(adView);
        }

    }

    private void loadBottomAd() {

        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }

        flContainerBottom.setVisibility(View.GONE);
        vivoBannerAd = new VivoBannerAd(this, adParams, adListener);
        View adView = vivoBannerAd.getAdView();
        if (adView != null) {
            flContainerBottom.addView(adView);
        }
    }

    /**
     * Has a visible effect only after the matching load; otherwise it reveals an empty container.
     */
    private void showTopAd() {


        flContainerTop.setVisibility(View.VISIBLE);


    }

    private void showMiddleAd() {

        flContainerMiddle.setVisibility(View.VISIBLE);
    }

    private void showBottomAd() {
        flContainerBottom.setVisibility(View.VISIBLE);
    }


}
