package com.vivo.mobilead.video;

import android.app.Activity;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.manager.VivoAdManager;

/**
 * Stand-in for the vivo ad SDK's reward video (the SDK is not served to this build): a load
 * answers ready, and a shown video plays to the end and closes.
 */
public class VivoVideoAd {
    private final VideoAdParams mParams;
    private final VideoAdListener mListener;
    private boolean mLoaded;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        mParams = params;
        mListener = listener;
    }

    public void loadAd() {
        VivoAdManager.answerLoad(mParams.positionId, () -> {
            mLoaded = true;
            mListener.onAdLoad();
        }, () -> mListener.onAdFailed("empty position id"));
    }

    public void showAd(Activity activity) {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        VivoAdManager.post(new Runnable() {
            public void run() {
                mListener.onVideoStart();
                mListener.onVideoCompletion();
                mListener.onVideoCloseAfterComplete();
            }
        });
    }
}
