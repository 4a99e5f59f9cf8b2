package com.rise.zqqw.vivo;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.mireto.Util.SysUtil;
import com.selnovia.org.candy.Candy;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** What the tests share: the device's part (media, drawing, time) and the native stand-in's log. */
public final class AppHarness {
    /**
     * Path from the NATIVE_LOG environment variable. If it is unset, new File(null) throws and the
     * class fails to load.
     */
    private static final File NATIVE_LOG = new File(System.getenv("NATIVE_LOG"));

    private AppHarness() {
    }

    /** The device knows every sound the app opens: a short clip. */
    public static void knownMedia() {
        // Any source is 1000 ms long with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Candy created and shown, as the launcher leaves it. */
    public static Candy startCandy() {
        knownMedia();
        Candy candy = Robolectric.buildActivity(Candy.class).setup().get();
        idle();
        return candy;
    }

    /** Sets the native stand-in's diamond count. */
    public static void setDiamonds(int n) {
        // Changes by the difference: going from 7 to 4 passes -3.
        SysUtil.nativeChangePropDiamond(n - SysUtil.nativeGetDiamondNum());
    }

    public static void idle() {
        // Runs every task due now on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        // Moves the clock ahead and runs whatever comes due, so delays can be checked to the
        // millisecond.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Draws the view as the device's renderer would (Robolectric calls no onDraw by itself). */
    public static void draw(View view) {
        // At least 1x1, since a bitmap of width or height 0 cannot be created.
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    /** Forgets what the native stand-in printed so far. */
    public static void clearNativeLog() throws Exception {
        Files.deleteIfExists(NATIVE_LOG.toPath());
    }

    /** Each native callback since the last clearNativeLog, one a line, as "Name args". */
    public static String nativeLog() throws Exception {
        // With no file, nothing was printed and the result is empty. The "[native] " prefix is
        // stripped from every line.
        return NATIVE_LOG.exists() ? new String(Files.readAllBytes(NATIVE_LOG.toPath()), "UTF-8").replace("[native] ", "") : "";
    }
}
