package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

/** Stand-in for the vivo ad SDK's old-API banner listener (the SDK is not served to this build). */
public interface IAdListener {
    void onAdShow();

    void onAdFailed(VivoAdError error);

    void onAdReady();

    void onAdClick();

    void onAdClosed();
}
