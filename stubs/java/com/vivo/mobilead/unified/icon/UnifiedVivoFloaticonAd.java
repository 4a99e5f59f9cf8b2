package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for the vivo ad SDK's float icon (the SDK is not served to this build): a load answers
 * ready; shown, a placeholder icon is laid over the activity and stays until destroyed.
 */
public class UnifiedVivoFloaticonAd {
    private final AdParams mParams;
    private final UnifiedVivoFloaticonListener mListener;
    private boolean mLoaded;
    private View mIcon;

    public UnifiedVivoFloaticonAd(Activity activity, AdParams params, UnifiedVivoFloaticonListener listener) {
        mParams = params;
        mListener = listener;
    }

    public void loadAd() {
        VivoAdManager.answerLoad(mParams.positionId, () -> {
            mLoaded = true;
            mListener.onAdReady();
        }, () -> mListener.onAdFailed(VivoAdError.emptyPositionId()));
    }

    public void showAd(Activity activity) {
        if (!mLoaded || mIcon != null) {
            return;
        }
        mIcon = VivoAdManager.placeholder(activity, "Icon");
        activity.addContentView(mIcon, new FrameLayout.LayoutParams(160, 160));
        mListener.onAdShow();
    }

    public void destroy() {
        if (mIcon != null && mIcon.getParent() != null) {
            ((ViewGroup) mIcon.getParent()).removeView(mIcon);
        }
        mIcon = null;
        mLoaded = false;
    }
}
