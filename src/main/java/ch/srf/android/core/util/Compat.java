package ch.srf.android.core.util;

import android.app.Activity;
import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class Compat {

    public static String getString(int id, Context context) {
        // A context with no resources gives null here and 0 for colours instead of throwing.
        if (context.getResources() == null) {
            return null;
        }
        return context.getResources().getString(id);
    }

    public static int getColor(int id, Context context) {
        if (context.getResources() == null) {
            return 0;
        }
        return context.getResources().getColor(id, context.getTheme());
    }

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
}
