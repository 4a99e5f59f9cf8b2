package com.vivo.sdkplugin.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Stand-in for the vivo union SDK plug-in's "update" button (the plug-in is not served to this
 * build): reports the choice and opens the store page of the vivo service; coming back to the
 * screen afterwards is the screen's own affair (onRestart).
 */
public class UpdateClickListener implements View.OnClickListener {
    private final CustomDialog mDialog;

    public UpdateClickListener(CustomDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AuthenticDialogActivity.reportEvent(mDialog.getContext(), "291", "1");
        mDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.vivo.sdkplugin"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mDialog.getContext().startActivity(intent);
    }
}
