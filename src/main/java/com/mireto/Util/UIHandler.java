/*
 * Shows dialogs for SysUtil.showDialog. A Message whose what is HANDLER_SHOW_DIALOG carries a
 * DialogMessage; handleMessage builds an AlertDialog from it, and each button click is passed to
 * native OnDialogButton with the message's tag and a button constant. Messages with any other what
 * are ignored.
 */
package com.mireto.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class UIHandler extends Handler{
    static final String TAG = "UIHandler";
    private Activity m_activity;

    public final static int HANDLER_SHOW_DIALOG = 1;

    public UIHandler(Activity act){
        m_activity = act;
    }

    public void handleMessage(Message msg){

        if(msg.what == HANDLER_SHOW_DIALOG){
            showDialog(msg);
        }
    }

    /**
     * Tell native code which button was pressed; the dialog's tag says which dialog it was.
     */
    public final static int DIALOG_BUTTON_POSITIVE = 1;
    public final static int DIALOG_BUTTON_NEGATIVE = 2;
    public final static int DIALOG_BUTTON_NEUTRAL = 3;

    public static class DialogMessage{
        public String title;
        public String message;
        public String btnPositive;
        public String btnNegative;
        public String btnNeutral;
        public String tag;
        public boolean bModal;

        public DialogMessage(String title, String message, String btnPositive, String btnNegative, String btnNeutral, String tag, boolean bModal){
            this.title = title;
            this.message = message;
            this.btnPositive = btnPositive;
            this.btnNegative = btnNegative;
            this.btnNeutral = btnNeutral;
            this.tag = tag;
            this.bModal = bModal;
        }
    }

    private void showDialog(Message msg){
        // msg.obj must be a DialogMessage, or the cast throws ClassCastException.
        DialogMessage dialogMessage = (DialogMessage)msg.obj;
        AlertDialog.Builder builder = new AlertDialog.Builder(m_activity);

        builder.setTitle(dialogMessage.title);
        builder.setMessage(dialogMessage.message);

        // Copied to a final local so the click listeners below can capture it.
        final String strTag = dialogMessage.tag;
        // Null or empty text leaves the button out; if all three texts are empty, the dialog has
        // no buttons.
        if(dialogMessage.btnPositive!=null && dialogMessage.btnPositive.length()>0){
            builder.setPositiveButton(dialogMessage.btnPositive, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    OnDialogButton(strTag, DIALOG_BUTTON_POSITIVE);
                    Log.d(TAG, "Positive");
                }
            });
        }

        if(dialogMessage.btnNegative!=null && dialogMessage.btnNegative.length()>0){
            builder.setNegativeButton(dialogMessage.btnNegative, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    OnDialogButton(strTag, DIALOG_BUTTON_NEGATIVE);
                    Log.d(TAG, "Negative");
                }
            });
        }

        if(dialogMessage.btnNeutral!=null && dialogMessage.btnNeutral.length()>0){
            builder.setNeutralButton(dialogMessage.btnNeutral, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    OnDialogButton(strTag, DIALOG_BUTTON_NEUTRAL);
                    Log.d(TAG, "Neutral");
                }
            });
        }

        AlertDialog dlg = builder.create();
        // A modal dialog cannot be dismissed with the back key or an outside touch, so it closes
        // only through a button.
        dlg.setCancelable(!dialogMessage.bModal);

        dlg.show();
    }

    public native static void OnDialogButton(String tag, int button);
}
