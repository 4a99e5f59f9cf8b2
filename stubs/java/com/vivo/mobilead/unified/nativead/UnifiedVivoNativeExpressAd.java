package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for the vivo ad SDK's native express ad (the SDK is not served to this build): a load
 * answers ready with a placeholder view, which stays until the ad is destroyed.
 */
public class UnifiedVivoNativeExpressAd {
    private final Activity mActivity;
    private final AdParams mParams;
    private final UnifiedVivoNativeExpressAdListener mListener;
    private View mAdView;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        mActivity = activity;
        mParams = params;
        mListener = listener;
    }

    public void loadAd() {
        VivoAdManager.answerLoad(mParams.positionId, () -> {
            mAdView = VivoAdManager.placeholder(mActivity, "Native ad");
            mListener.onAdReady(mAdView);
            mListener.onAdShow(mAdView);
        }, () -> mListener.onAdFailed(VivoAdError.emptyPositionId()));
    }

    public void destroy() {
        if (mAdView != null && mAdView.getParent() != null) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
        }
        mAdView = null;
    }
}
