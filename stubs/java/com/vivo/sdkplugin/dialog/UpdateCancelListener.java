package com.vivo.sdkplugin.dialog;

import android.view.View;

/** Stand-in for the vivo union SDK plug-in's "cancel" on the update dialog (the plug-in is not served to this build): the same as back. */
public class UpdateCancelListener implements View.OnClickListener {
    private final CustomDialog mDialog;

    public UpdateCancelListener(CustomDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        mDialog.onBackPressed();
    }
}
