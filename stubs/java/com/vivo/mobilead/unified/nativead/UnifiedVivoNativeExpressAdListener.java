package com.vivo.mobilead.unified.nativead;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;

/** Stand-in for the vivo ad SDK's native express listener (the SDK is not served to this build). */
public interface UnifiedVivoNativeExpressAdListener {
    void onAdReady(View adView);

    void onAdFailed(VivoAdError error);

    void onAdClick(View adView);

    void onAdShow(View adView);

    void onAdClose(View adView);
}
