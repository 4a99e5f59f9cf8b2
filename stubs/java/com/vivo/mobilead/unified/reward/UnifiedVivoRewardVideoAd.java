package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Stand-in for the vivo ad SDK's unified reward video (the SDK is not served to this build): a
 * load answers ready, and a shown video plays to the end and closes.
 */
public class UnifiedVivoRewardVideoAd {
    private final AdParams mParams;
    private final UnifiedVivoRewardVideoAdListener mListener;
    private MediaListener mMediaListener;
    private boolean mLoaded;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        mParams = params;
        mListener = listener;
    }

    public void setMediaListener(MediaListener listener) {
        mMediaListener = listener;
    }

    public void loadAd() {
        VivoAdManager.answerLoad(mParams.positionId, () -> {
            mLoaded = true;
            mListener.onAdReady();
        }, () -> mListener.onAdFailed(VivoAdError.emptyPositionId()));
    }

    public void showAd(Activity activity) {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        VivoAdManager.post(new Runnable() {
            public void run() {
                mListener.onAdShow();
                if (mMediaListener != null) {
                    mMediaListener.onVideoStart();
                    mMediaListener.onVideoCompletion();
                }
                mListener.onAdClose();
            }
        });
    }
}
