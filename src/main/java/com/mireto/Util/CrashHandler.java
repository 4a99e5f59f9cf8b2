/*
 * Shows the device log in a scrolling text view, or the exception text if the logcat process
 * cannot be started.
 */
package com.mireto.Util;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;

/**
 * Shown after the native game crashed: the process log, as SysUtil.readAllOf reads it.
 */
public class CrashHandler extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
        try {
            // -d dumps the buffered log and exits, so the stream ends and can be read to its end;
            // threadtime prefixes each line with its time, process and thread.
            Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-v", "threadtime"});
            text.setText(SysUtil.readAllOf(process.getInputStream()));
        } catch (IOException e) {
            text.setText(e.toString());
        }
    }
}
