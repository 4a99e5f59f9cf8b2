package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Stand-in for the vivo ad SDK's interstitial (the SDK is not served to this build): a load
 * answers ready; a shown video plays to the end and closes, a shown image closes at once.
 */
public class UnifiedVivoInterstitialAd {
    private final UnifiedVivoInterstitialAdListener mListener;
    private final AdParams mParams;
    private MediaListener mMediaListener;
    private boolean mLoaded;

    /**
     * This stub ignores the activity, unlike the vivo SDK, which displays the ad. A show here
     * posts onAdShow, the video start and completion, and onAdClose together.
     */
    public UnifiedVivoInterstitialAd(Activity activity, UnifiedVivoInterstitialAdListener listener, AdParams params) {
        mListener = listener;
        mParams = params;
    }

    public void setMediaListener(MediaListener listener) {
        mMediaListener = listener;
    }

    public void loadVideoAd() {
        loadAd();
    }

    public void loadAd() {
        VivoAdManager.answerLoad(mParams == null ? null : mParams.positionId, () -> {
            mLoaded = true;
            mListener.onAdReady();
        }, () -> mListener.onAdFailed(VivoAdError.emptyPositionId()));
    }

    public void showVideoAd(Activity activity) {
        show(true);
    }

    public void showAd() {
        show(false);
    }

    private void show(final boolean video) {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        VivoAdManager.post(new Runnable() {
            public void run() {
                mListener.onAdShow();
                if (video && mMediaListener != null) {
                    mMediaListener.onVideoStart();
                    mMediaListener.onVideoCompletion();
                }
                mListener.onAdClose();
            }
        });
    }
}
