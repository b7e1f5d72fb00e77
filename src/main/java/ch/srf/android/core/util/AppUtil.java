/*
 * Static helpers that read device facts (user agent, ANDROID_ID, RAM, screen size, rotation, size
 * class, accessibility) and change an activity's action bar, system bars and status bar. Every
 * call queries the platform again, so nothing is cached. Most methods use their Context or
 * Activity directly. Only the orientation checks, the action bar toggles and the system-UI toggles
 * accept null.
 */
package ch.srf.android.core.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import ch.srf.android.Srf;

/**
 * Device, screen and system-bar helpers.
 */
public final class AppUtil {

    private AppUtil() {
    }

    public static String getUserAgent() {
        // The result has the form app name/version name (Android release; manufacturer model),
        // built afresh from Srf.Configuration and Build on each call.
        return Srf.Configuration.getAppName() + "/" + Srf.Configuration.getVersionName()
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL + ")";
    }

    public static String getDeviceId(Context context) {
        // Returns the ANDROID_ID secure setting as text, read through the context's content
        // resolver.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static long getDeviceRamKb(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // totalMem is in bytes, so dividing by 1024 gives KiB: 4294967296 bytes gives 4194304.
        // Integer division drops any remainder.
        return info.totalMem / 1024;
    }

    public static int getScreenWidth() {
        // Reads the system resources rather than a context's resources, so the width is not tied
        // to any window of the app.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** The display rotation, one of the Surface.ROTATION_* values. */
    @SuppressWarnings("deprecation")
    public static int getScreenOrientation(Context context) {
        // Returns the default display's rotation relative to its natural orientation, so a device
        // whose natural orientation is landscape reports ROTATION_0 in landscape.
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    }

    public static boolean isOrientationLandscape(Context context) {
        // A null context yields false instead of throwing.
        return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isLandscape(Activity activity) {
        // Delegates to isOrientationLandscape, so a null activity also yields false.
        return isOrientationLandscape(activity);
    }

    public static boolean isTablet(Context context) {
        // Masks out the size class bits of screenLayout. Large (3) and xlarge (4) pass, while
        // normal (2) fails.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean getAutoRotationEnabled(Context context) {
        // A missing setting reads as 0, which counts as off; only exactly 1 counts as on.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    public static boolean isScreenReaderEnabled(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Touch exploration must also be on, so an enabled accessibility service without touch
        // exploration does not count as a screen reader.
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    public static boolean isFlag(int flags, int flag) {
        // True only when every bit of flag is set. Flags 0b0110 with flag 0b0010 gives true, with
        // flag 0b1010 it gives false, and a flag of 0 always gives true.
        return (flags & flag) == flag;
    }

    public static void copyToClipboard(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    public static String getFileContentFromRaw(Context context, int rawResId) {
        // try-with-resources closes the stream, and all the bytes are decoded as UTF-8.
        try (InputStream in = context.getResources().openRawResource(rawResId)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A read failure returns empty text instead of throwing, so callers cannot tell it
            // apart from an empty resource.
            return "";
        }
    }

    private static int getDimenByName(Context context, String name) {
        // Looks up a dimen in the platform's own package by name. getIdentifier returns 0 when no
        // such resource exists, and the check then gives 0 px.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return getDimenByName(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        // Returns the size of the platform resource, which does not tell whether a navigation bar
        // is actually shown.
        return getDimenByName(context, "navigation_bar_height");
    }

    /** The theme's action bar size, or the fallback when the theme has none. */
    public static int getToolBarHeight(Context context, int fallback) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, references are followed to the final value. The value is then
        // converted using the display density, so 56dp at density 2.0 gives 112 px.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return fallback;
    }

    private static ActionBar getActionBar(Activity activity) {
        // Only AppCompat activities have a support action bar. Any other activity, or null, gives
        // null, and the callers then do nothing.
        return activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
    }

    public static void hideActionBar(Activity activity) {
        ActionBar actionBar = getActionBar(activity);
        if (actionBar != null) actionBar.hide();
    }

    public static void showActionBar(Activity activity) {
        ActionBar actionBar = getActionBar(activity);
        if (actionBar != null) actionBar.show();
    }

    @SuppressWarnings("deprecation")
    public static void hideSystemUI(Activity activity) {
        if (activity == null) return;
        // The LAYOUT flags keep content laid out as if the bars were present, while
        // HIDE_NAVIGATION and FULLSCREEN hide them. IMMERSIVE_STICKY lets a swipe show the bars
        // briefly without clearing these flags.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @SuppressWarnings("deprecation")
    public static void showSystemUI(Activity activity) {
        if (activity == null) return;
        // Setting only LAYOUT_STABLE clears the hide flags that hideSystemUI set, so the bars come
        // back while the insets stay stable.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @SuppressWarnings("deprecation")
    public static boolean isTranslucentStatusBar(Activity activity) {
        // Tests the window's current flags for FLAG_TRANSLUCENT_STATUS.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }

    @SuppressWarnings("deprecation")
    public static void setTranslucentSystemUI(Activity activity, int statusBarColor) {
        Window window = activity.getWindow();
        // The flag and the colour are set together. unsetTranslucentSystemUI undoes this by
        // clearing the flag and applying the colour given to it.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(statusBarColor);
    }

    @SuppressWarnings("deprecation")
    public static void unsetTranslucentSystemUI(Activity activity, int statusBarColor) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(statusBarColor);
    }
}
