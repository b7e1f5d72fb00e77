/*
 * Static wrappers over Android and AppCompat calls. Most of them guard against a null Activity, a
 * null Resources object, a non-AppCompat activity or an older platform version. In those cases
 * they return null, 0 or false, or do nothing, instead of throwing.
 */
package ch.srf.android.core.util;

import android.app.Activity;
import android.os.Build;
import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class Compat {

    /**
     * Returns null when the Context has no Resources; an unknown id still throws
     * Resources.NotFoundException.
     */
    public static String getString(int id, Context context) {
        if (context.getResources() == null) {
            return null;
        }
        return context.getResources().getString(id);
    }

    public static int getColor(int id, Context context) {
        if (context.getResources() == null) {
            return 0;
        }
        // Passing the Context's theme lets themed color resources resolve against it.
        return context.getResources().getColor(id, context.getTheme());
    }

    /**
     * Runs the script in the loaded page and hands its result string to the callback, which may be
     * null when the result is not needed.
     */
    public static void evaluateJavascript(WebView webView, String script, ValueCallback<String> callback) {
        webView.evaluateJavascript(script, callback);
    }

    /** Lets https pages load http content that browsers accept in mixed mode. */
    public static void setMixedContentCompatibilityMode(WebView webView) {
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    public static boolean isInPictureInPictureMode(Activity activity) {
        return activity != null && activity.isInPictureInPictureMode();
    }

    /**
     * Returns 0 when the activity is null or the platform is older than Lollipop, which has no
     * status bar color call.
     */
    public static int getStatusBarColor(Activity activity) {
        return activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? activity.getWindow().getStatusBarColor() : 0;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /** The activity's support action bar (null unless it is an AppCompatActivity with one). */
    public static androidx.appcompat.app.ActionBar getSupportActionBar(Activity activity) {
        return activity instanceof androidx.appcompat.app.AppCompatActivity ? ((androidx.appcompat.app.AppCompatActivity) activity).getSupportActionBar() : null;
    }

    public static void setSupportActionBar(Activity activity, androidx.appcompat.widget.Toolbar toolbar) {
        if (activity instanceof androidx.appcompat.app.AppCompatActivity) {
            ((androidx.appcompat.app.AppCompatActivity) activity).setSupportActionBar(toolbar);
        }
    }
}
