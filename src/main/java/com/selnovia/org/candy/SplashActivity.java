/*
 * An Activity subclass with no overrides, so it behaves as a plain Activity.
 */
package com.selnovia.org.candy;

import android.app.Activity;

public class SplashActivity extends Activity {
}
