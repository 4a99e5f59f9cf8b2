package com.vivo.sdkplugin.dialog;

import android.content.DialogInterface;

import com.vivo.unionsdk.ui.BaseActivity;

/** Stand-in for the vivo union SDK plug-in's cancel handler (the plug-in is not served to this build): a cancelled dialog finishes its screen. */
public class CancelListener implements DialogInterface.OnCancelListener {
    private final BaseActivity mActivity;

    public CancelListener(BaseActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        mActivity.finish();
    }
}
