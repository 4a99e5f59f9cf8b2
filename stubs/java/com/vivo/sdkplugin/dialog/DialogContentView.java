package com.vivo.sdkplugin.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the vivo union SDK plug-in's dialog body (the plug-in is not served to this
 * build): title, message and one or two buttons, top to bottom.
 */
public class DialogContentView extends LinearLayout {
    public enum ButtonType { TYPE_ONE_BUTTON, TYPE_TWO_BUTTON }

    final TextView title;
    final TextView message;
    final Button positive;
    final Button negative;

    public DialogContentView(Context context, ButtonType type) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        message = new TextView(context);
        positive = new Button(context);
        negative = new Button(context);
        addView(title);
        addView(message);
        LinearLayout buttons = new LinearLayout(context);
        if (type == ButtonType.TYPE_TWO_BUTTON) {
            buttons.addView(negative);
        }
        buttons.addView(positive);
        addView(buttons);
    }

    public ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
