/*
 * Base for the demo screens: onCreate stores the context and then calls the subclass's doInit,
 * which sets up the layout. It also offers a startActivity that takes a class, and a toast helper.
 */
package com.vivo.mobilead.vivodemo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public abstract class BaseActivity extends Activity {

    protected abstract void doInit();

    private Context ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ctx = this;
        doInit();
    }

    /**
     * App's lifecycle counter ignores an activity when this returns false; the argument tells
     * whether the call comes from onStart.
     */
    public boolean needStatistics(boolean isOnStartCall) {
        return true;
    }

    protected void startActivity(Class<? extends Activity> classes) {
        startActivity(new Intent(ctx, classes));
    }

    protected void showTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

}
