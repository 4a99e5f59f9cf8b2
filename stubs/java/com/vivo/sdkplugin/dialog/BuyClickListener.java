package com.vivo.sdkplugin.dialog;

import android.view.View;

import com.vivo.unionsdk.manager.AuthenticManager;

/**
 * Stand-in for the vivo union SDK plug-in's "buy" button (the plug-in is not served to this
 * build). There is no store to pay in here, so a purchase always answers unpaid: the choice is
 * reported, the dialog is cancelled and the check fails with 106, as when the player declines.
 */
public class BuyClickListener implements View.OnClickListener {
    private final CustomDialog mDialog;

    public BuyClickListener(CustomDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AuthenticDialogActivity.reportEvent(mDialog.getContext(), "291", "1");
        mDialog.cancel();
        AuthenticManager.getInstance().doCheckFail(106);
    }
}
