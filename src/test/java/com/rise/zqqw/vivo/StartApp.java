/*
 * Runs the whole app start headlessly and prints what a user would see, rather than asserting
 * anything. It stubs media, resolves the launcher activity from the manifest, and builds that
 * activity through the full lifecycle. It then advances the main looper by five seconds so that
 * delayed posts and timers fire. Finally it reports the visible texts of the window, any showing
 * alert dialog, the latest toast and the next activity the launcher asked to start.
 */
package com.rise.zqqw.vivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Starts the app as the device would: the manifest's launcher activity, its looper run for a few
 * seconds, and what the screen then shows printed. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The device's part for media: every sound the app opens is a short known clip.
        AppHarness.knownMedia();
        // The launcher is looked up instead of being named in code, so the run follows whatever
        // the manifest declares.
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start, post-create, resume and visible, so any work queued in
        // onResume is on the looper before the idle below.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Time on the paused main looper only moves when it is told to. Without this, tasks posted
        // with delays of up to 5 s would never run and the screen would show its first state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        System.out.println("== screen: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only an AlertDialog that is still showing is printed. A dismissed or non-alert dialog is
        // skipped even if it is the latest one recorded.
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("== next activity: " + (next == null ? "none" : next.getComponent().getClassName()));
    }

    /**
     * Walks the view tree depth first, printing a parent's text before its children. A TextView is
     * printed only when it and all its ancestors are visible and its text is not empty. A hidden
     * ViewGroup is still descended into, but its children then fail isShown and print nothing.
     */
    static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
