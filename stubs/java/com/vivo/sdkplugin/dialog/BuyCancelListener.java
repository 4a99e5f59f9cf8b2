package com.vivo.sdkplugin.dialog;

import android.view.View;

/** Stand-in for the vivo union SDK plug-in's "cancel" on the purchase dialog (the plug-in is not served to this build): the same as back. */
public class BuyCancelListener implements View.OnClickListener {
    private final CustomDialog mDialog;

    public BuyCancelListener(CustomDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        mDialog.onBackPressed();
    }
}
