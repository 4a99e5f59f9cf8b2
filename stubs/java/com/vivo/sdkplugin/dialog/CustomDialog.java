package com.vivo.sdkplugin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;

/**
 * Stand-in for the vivo union SDK plug-in's dialog base (the plug-in is not served to this
 * build): a dialog over a DialogContentView with a title, a message (HTML shown as styled text)
 * and its buttons, no window title; a touch outside does not close it. buildContent runs while
 * the dialog is made; restore shows it again.
 */
public class CustomDialog extends Dialog {
    protected Context context;
    protected DialogContentView contentView;

    public CustomDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        buildContent();
    }

    public void buildContent() {
        DialogContentView view = new DialogContentView(context, DialogContentView.ButtonType.TYPE_TWO_BUTTON);
        setContentView(view, view.createLayoutParams());
        contentView = view;
    }

    @Override
    public void setTitle(CharSequence title) {
        contentView.title.setText(title);
    }

    public void setMessage(String message) {
        contentView.message.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
    }

    public View getMessageView() {
        return contentView.message;
    }

    public Button getPositiveButton(String text) {
        contentView.positive.setText(text);
        return contentView.positive;
    }

    public Button getNegativeButton(String text) {
        contentView.negative.setText(text);
        return contentView.negative;
    }

    public void restore() {
        if (!isShowing()) {
            show();
        }
    }
}
