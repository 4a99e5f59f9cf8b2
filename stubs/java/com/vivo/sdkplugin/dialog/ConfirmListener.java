package com.vivo.sdkplugin.dialog;

import android.view.View;

/** Stand-in for the vivo union SDK plug-in's confirm button (the plug-in is not served to this build): closes its dialog. */
public class ConfirmListener implements View.OnClickListener {
    private final CustomDialog mDialog;

    public ConfirmListener(CustomDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        mDialog.dismiss();
    }
}
