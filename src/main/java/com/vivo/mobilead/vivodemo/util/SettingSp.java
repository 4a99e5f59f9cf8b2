/*
 * Reads and writes ints and strings in the private "setting" preferences file, through one shared
 * instance.
 */
package com.vivo.mobilead.vivodemo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.vivodemo.App;

/**
 * Ad settings kept in the app's "setting" preferences file.
 */
public class SettingSp {
    private static final SettingSp INSTANCE = new SettingSp();

    public static SettingSp getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        // The file is looked up on every call, so App.getInstance() must already return the
        // application before the first read or write.
        return App.getInstance().getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void setIntValue(String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        sp().edit().putInt(key, value).apply();
    }

    public String getStringValue(String key) {
        // A key that was never stored reads as an empty string.
        return getStringValue(key, "");
    }

    public String getStringValue(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void setStringValue(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
