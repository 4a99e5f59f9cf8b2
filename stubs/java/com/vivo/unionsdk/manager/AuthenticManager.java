package com.vivo.unionsdk.manager;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vivo union SDK's check manager (the SDK is not served to this build): each
 * check failure is kept, in order, and logged.
 */
public class AuthenticManager {
    private static final AuthenticManager INSTANCE = new AuthenticManager();
    public final List<Integer> failures = new ArrayList<>();

    public static AuthenticManager getInstance() {
        return INSTANCE;
    }

    public void doCheckFail(int code) {
        failures.add(code);
        Log.w("AuthenticManager", "check failed: " + code);
    }
}
