/*
 * Static logging facade over android.util.Log with a global level threshold, optional Crashlytics
 * breadcrumbs and an activity-context dump. Every log overload ends in the Class-based variant.
 * That variant drops messages below the threshold, formats arguments with MessageFormat and writes
 * ERROR, WARN and INFO to logcat under the class's simple name. Errors also go to Crashlytics when
 * it is enabled. DEBUG and VERBOSE pass the threshold check but are never written.
 * logActivityContext collects activity, routing, device and app details and logs them as a debug
 * message; with Crashlytics on, it also sends them as key/value pairs through FirebaseTracker.
 */
package ch.srf.android.core.helper;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import androidx.webkit.WebViewCompat;

import ch.srf.android.Srf;
import ch.srf.android.analytics.tracker.FirebaseTracker;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.Functions;
import ch.srf.android.deeplink.model.RouteMatch;
import ch.srf.android.deeplink.util.Routing;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LogHelper extends AbstractHelper {
    
    private static boolean enabled = true;
    private static boolean crashlyticsEnabled;
    // VERBOSE
    private static int logLevel = 2;
    
    //## PUBLIC
    
    public static int DEBUG = 3;
    public static int VERBOSE = 2;
    public static int INFO = 4;
    public static int WARN = 5;
    public static int ERROR = 6;
    
    //## PUBLIC
    
    public static int getLogLevel() {
        return logLevel;
    }
    
    public static void setLogLevel(int logLevel) {
        LogHelper.logLevel = logLevel;
    }
    
    public static boolean isEnabled(int level) {
        // Example: with the level at WARN (5), INFO (4) is rejected and ERROR (6) is accepted.
        return enabled && level >= getLogLevel();
    }
    
    public static void setCrashlyticsEnabled(boolean crashlyticsEnabled) {
        LogHelper.crashlyticsEnabled = crashlyticsEnabled;
    }
    
    public static boolean isCrashlyticsEnabled() {
        return crashlyticsEnabled;
    }
    
    public static void log(Object obj, int level, String message) {
        log(obj, level, message, null, null);
    }
    
    /**
     * A single argument is wrapped so that it formats as {0}.
     */
    public static void log(Object obj, int level, String message, Object args) {
        log(obj, level, message, new Object[] { args }, null);
    }
    
    public static void log(Object obj, int level, String message, Object... args) {
        log(obj, level, message, args, null);
    }
    
    public static void log(Object obj, int level, String message, Throwable e) {
        log(obj, level, message, null, e);
    }
    
    public static void log(Object obj, int level, String message, Object[] args, Throwable e) {
        log(obj.getClass(), level, message, args, e);
    }
    
    public static void log(Class<?> cls, int level, String message) {
        log(cls, level, message, null, null);
    }
    
    public static void log(Class<?> cls, int level, String message, Object[] args, Throwable e) {
        if (!isEnabled(level)) {
            return;
        }
        
        Functions.uncheckedException(() -> {
            String formatted = message;
            if (args != null && args.length > 0) {
                // MessageFormat runs only when arguments exist, so messages without arguments keep
                // literal braces and apostrophes.
                formatted = MessageFormat.format(formatted, args);
            }
            switch (level) {
                case 6:
                    if (e != null) {
                        Log.e(cls.getSimpleName(), formatted, e);
                    } else {
                        Log.e(cls.getSimpleName(), formatted);
                    }
                    // Only error-level messages become Crashlytics breadcrumbs, and only the
                    // formatted text is sent, not the throwable.
                    if (isCrashlyticsEnabled()) {
                        FirebaseCrashlytics.getInstance().log(formatted);
                    }
                    break;
                case 5:
                    if (e != null) {
                        Log.w(cls.getSimpleName(), formatted, e);
                    } else {
                        Log.w(cls.getSimpleName(), formatted);
                    }
                    break;
                case 4:
                    if (e != null) {
                        Log.i(cls.getSimpleName(), formatted, e);
                    } else {
                        Log.i(cls.getSimpleName(), formatted);
                    }
                    break;
                case 3:
                case 2:
                    break;
            }
        });
    }
    
    static public void logActivityContext(Activity activity) {
        // The map is built separately for logcat and for Crashlytics, so the route lookup and
        // device queries can run twice.
        if (isEnabled(DEBUG)) {
            log(activity, DEBUG, "Activity changed: {0}",
                    toActivityContextArgs(activity));
        }
        if (isCrashlyticsEnabled()) {
            Functions.uncheckedException(() -> {
                Functions.each(toActivityContextArgs(activity),
                               values -> FirebaseTracker.log(values.first, values.second));
            });
        }
    }
    
    static private Map<String, Object> toActivityContextArgs(Activity activity) {
        // The route lookup uses the activity's launch intent; when nothing matches, Route and
        // Deeplink are stored as null.
        RouteMatch routeMatch = Routing.findRouteMatch(activity.getIntent(), false);
        Map<String, Object> eventValues = new HashMap<>();
        
        eventValues.put("Activity", activity.getClass().getSimpleName());
        // getExtras may be null when the intent carries no extras.
        eventValues.put("Intent params", activity.getIntent().getExtras());
        eventValues.put("Route", routeMatch != null ? routeMatch.getRoute() : null);
        eventValues.put("Deeplink", routeMatch != null ? routeMatch.getDeeplink() : null);
        eventValues.put("Locale", Locale.getDefault());
        eventValues.put("Android version", Build.VERSION.SDK_INT);
        eventValues.put("Screen resolution", AppUtil.getScreenWidth() + "x" + AppUtil.getScreenHeight());
        eventValues.put("Memory", AppUtil.getDeviceRamKb(activity) + "KB");
        eventValues.put("App version", Srf.Configuration.getVersionName() + " (" + Srf.Configuration.getVersionCode() + ")");
        
        // The WebView entry is added only when a current WebView package can be found.
        PackageInfo webView = WebViewCompat.getCurrentWebViewPackage(activity);
        if (webView != null) {
            eventValues.put("WebView version: ", webView.versionName);
        }
        
        return eventValues;
    }
    
}
