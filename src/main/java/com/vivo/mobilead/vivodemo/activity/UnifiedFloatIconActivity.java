/*
 * Loads a floating icon ad for the position id from SettingSp, or the default, and shows it as
 * soon as it is ready, with Candy.app as the host. requestFloatIcon and the load button both
 * destroy any existing ad object before they create and load a new one, so the field holds one
 * object at a time. The listener reports each stage through a log line and a tip on Candy.app, and
 * its onAdReady triggers showAd. The show and destroy buttons and onDestroy act on the current
 * object only when one exists.
 */
package com.vivo.mobilead.vivodemo.activity;

import android.util.Log;
import android.view.View;

import com.selnovia.org.candy.Candy;
import com.rise.zqqw.vivo.R;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloaticonAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloaticonListener;
import com.vivo.mobilead.vivodemo.util.Constants.ConfigureKey;
import com.vivo.mobilead.vivodemo.util.Constants.DefaultConfigValue;
import com.vivo.mobilead.vivodemo.util.SettingSp;

public class UnifiedFloatIconActivity {
    private static final String TAG = UnifiedFloatIconActivity.class.getSimpleName();

    /**
     * Null until the first load; the destroy button and onDestroy call destroy but leave this
     * reference set.
     */
    private UnifiedVivoFloaticonAd unifiedVivoFloaticonAd;


    /**
     * Builds and loads the icon with the same code as the load button; each call destroys the
     * previous ad object before replacing it.
     */
    public void requestFloatIcon() {
        if (unifiedVivoFloaticonAd != null) {
            unifiedVivoFloaticonAd.destroy();
        }
        String posId = SettingSp.getInstance().getStringValue(ConfigureKey.FLOAT_ICON, DefaultConfigValue.FLOAT_ICON);
        AdParams adParams = new AdParams.Builder(posId).build();
        unifiedVivoFloaticonAd = new UnifiedVivoFloaticonAd(Candy.app, adParams, floaticonListener);
        unifiedVivoFloaticonAd.loadAd();
    }

    public void onClick(View v) {
        if(v.getId() == R.id.btn_load) {
            // The position id is read on every press, so a changed setting applies on the next
            // load.
            String floatIcon = SettingSp.getInstance().getStringValue(ConfigureKey.FLOAT_ICON, DefaultConfigValue.FLOAT_ICON);
            AdParams adParams = new AdParams.Builder(floatIcon).build();
            if (unifiedVivoFloaticonAd != null) {
                unifiedVivoFloaticonAd.destroy();
            }
            unifiedVivoFloaticonAd = new UnifiedVivoFloaticonAd(Candy.app, adParams, floaticonListener);
            unifiedVivoFloaticonAd.loadAd();
        }else if(v.getId() == R.id.btn_show) {
            if (unifiedVivoFloaticonAd != null) {
                unifiedVivoFloaticonAd.showAd(Candy.app);
            }
        }else if(v.getId() == R.id.btn_destory) {
            if (unifiedVivoFloaticonAd != null) {
                unifiedVivoFloaticonAd.destroy();
            }
        }
    }

    protected void onDestroy() {
        if (unifiedVivoFloaticonAd != null) {
            unifiedVivoFloaticonAd.destroy();
        }
    }

    private UnifiedVivoFloaticonListener floaticonListener = new UnifiedVivoFloaticonListener() {
        @Override
        public void onAdShow() {
            Log.i(TAG, "onAdShow");
            Candy.app.showTip("广告曝光");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            // The error's toString text goes both to the log and into the tip.
            Log.i(TAG, "onAdFailed:" + vivoAdError.toString());
            Candy.app.showTip("广告加载失败:" + vivoAdError.toString());
        }

        // Shows the ad automatically once it is ready; the field holds the most recently created
        // object.
        @Override
        public void onAdReady() {
            Log.i(TAG, "onAdReady");
            Candy.app.showTip("广告加载成功");
            if (unifiedVivoFloaticonAd != null) {
                unifiedVivoFloaticonAd.showAd(Candy.app);
            }
        }

        @Override
        public void onAdClick() {
            Log.i(TAG, "onAdClick");
            Candy.app.showTip("广告被点击");
        }

        @Override
        public void onAdClose() {
            Log.i(TAG, "onAdClose");
            Candy.app.showTip("广告被关闭");
        }
    };
}
