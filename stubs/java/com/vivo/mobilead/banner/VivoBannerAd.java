package com.vivo.mobilead.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

/**
 * Stand-in for the vivo ad SDK's old-API banner (the SDK is not served to this build): it starts
 * loading when made, gives its view at once, fills it with a placeholder when ready, and stays
 * until destroyed.
 */
public class VivoBannerAd {
    private FrameLayout mAdView;
    private boolean mDestroyed;

    public VivoBannerAd(final Activity activity, final BannerAdParams params, final IAdListener listener) {
        mAdView = new FrameLayout(activity);
        VivoAdManager.answerLoad(params.positionId, () -> {
            if (!mDestroyed) {
                mAdView.addView(VivoAdManager.placeholder(activity, "Banner"));
                listener.onAdReady();
                listener.onAdShow();
            }
        }, () -> listener.onAdFailed(new VivoAdError(402, "empty position id")));
    }

    public View getAdView() {
        return mAdView;
    }

    public void destroy() {
        mDestroyed = true;
        if (mAdView.getParent() != null) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
        }
        mAdView.removeAllViews();
    }
}
