/*
 * Loads a native express ad for the position id kept in the settings, falling back to the default
 * material id. When the ad is ready, it is shown as the only child of Candy's native container,
 * and it is removed again when it closes. Each request replaces the previous ad object. The
 * listener is a field set when the object is built, so it already exists when requestNative passes
 * it on.
 */
package com.vivo.mobilead.vivodemo.activity.nativeexpress;

import android.util.Log;
import android.view.View;

import com.selnovia.org.candy.Candy;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.vivodemo.util.Constants.ConfigureKey;
import com.vivo.mobilead.vivodemo.util.Constants.DefaultConfigValue;
import com.vivo.mobilead.vivodemo.util.SettingSp;

/**
 * Native express ad: the ready ad view goes into Candy's native container, replacing the last.
 */
public class UnifiedNativeExpressActivity {
    private static final String TAG = UnifiedNativeExpressActivity.class.getSimpleName();

    private UnifiedVivoNativeExpressAd nativeExpressAd;

    public void requestNative(boolean isVideo) {
        String posId = SettingSp.getInstance().getStringValue(ConfigureKey.NATIVE_POSITION_ID, DefaultConfigValue.NATIVE_EXPRESS_MATERIAL_ID);
        // Candy.app serves as the context here, and the callbacks below reach the container
        // through it too, so they rely on it being set.
        nativeExpressAd = new UnifiedVivoNativeExpressAd(Candy.app, new AdParams.Builder(posId).build(), expressListener);
        nativeExpressAd.loadAd();
    }

    private UnifiedVivoNativeExpressAdListener expressListener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdReady(View adView) {
            Log.i(TAG, "onAdReady");
            // Clearing the container first keeps only the newest ad when several loads complete.
            Candy.app.nativeContainer.removeAllViews();
            Candy.app.nativeContainer.addView(adView);
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            // A failed load is only logged, and the container keeps what it already shows.
            Log.i(TAG, "onAdFailed:" + error);
        }

        @Override
        public void onAdClick(View adView) {
            Log.i(TAG, "onAdClick");
        }

        @Override
        public void onAdShow(View adView) {
            Log.i(TAG, "onAdShow");
        }

        @Override
        public void onAdClose(View adView) {
            Log.i(TAG, "onAdClose");
            // Removes just the closed ad's view rather than clearing the whole container.
            Candy.app.nativeContainer.removeView(adView);
        }
    };
}
