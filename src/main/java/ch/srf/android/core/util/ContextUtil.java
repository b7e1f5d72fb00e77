/*
 * Finds the Activity behind a Context by following ContextWrapper base contexts, and builds the
 * remaining helpers on that one lookup. A Context with no Activity behind it, such as the
 * application context, takes a fallback branch in each helper instead of failing: no flag is set,
 * FLAG_ACTIVITY_NEW_TASK is added, the task is posted at once, or false or null is returned. Only
 * requireActivity turns a missing Activity into an exception.
 */
package ch.srf.android.core.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import ch.srf.android.core.helper.ResourceHelper;

/**
 * Helpers around a Context: the Activity behind it, whether it is still usable, starting
 * activities from it.
 */
public final class ContextUtil {

    private ContextUtil() {
    }

    /**
     * Builds a new ResourceHelper on every call; nothing is cached.
     */
    public static ResourceHelper getResourceHelper(Context context) {
        return new ResourceHelper(context);
    }

    /**
     * The Activity a context stands for, unwrapping ContextWrappers; null when there is none.
     */
    public static Activity getActivity(Context context) {
        // Follows base contexts until an Activity turns up. A chain ending in a context that is
        // not a wrapper leaves the loop and returns null, and so does a null context, because
        // instanceof is false for null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The Activity the context belongs to, or null. */
    public static Activity getCurrentActivity(Context context) {
        return getActivity(context);
    }

    /**
     * Uses the same lookup as getActivity, but a context without an Activity throws, and the
     * message names that context.
     */
    public static Activity requireActivity(Context context) {
        Activity activity = getActivity(context);
        if (activity == null) {
            throw new IllegalStateException("Context " + context + " is not an activity");
        }
        return activity;
    }

    /**
     * True when the context is gone or its Activity is finishing or destroyed.
     */
    public static boolean isObsolete(Context context) {
        if (context == null) {
            return true;
        }
        Activity activity = getActivity(context);
        // A non-null context with no Activity, such as the application context, counts as usable.
        // Only a null context or a finishing or destroyed Activity is obsolete.
        return activity != null && (activity.isFinishing() || activity.isDestroyed());
    }

    /**
     * Starts the activity; outside an Activity the intent gets FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startActivity(Context context, Intent intent) {
        // A start from outside an Activity needs FLAG_ACTIVITY_NEW_TASK. The flag is added to the
        // caller's own intent, so it stays set if that intent is used again.
        if (getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void setKeepScreenOn(Context context, boolean keepScreenOn) {
        Activity activity = getActivity(context);
        // With no Activity there is no window to flag, so the call does nothing.
        if (activity == null) {
            return;
        }
        if (keepScreenOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Runs the task on the main thread once the context's lifecycle is at least resumed; a context
     * without a lifecycle runs it at once.
     */
    public static void runInForeground(Context context, Runnable task) {
        Activity activity = getActivity(context);
        // Only an Activity that is a LifecycleOwner can be waited on. Any other Activity, or no
        // Activity at all, falls through to posting the task right away.
        if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                // The observer removes itself on its first onResume, so the task runs once rather
                // than on every later resume. If the Activity never resumes, the task never runs.
                lifecycle.addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
                    @Override
                    public void onResume(LifecycleOwner owner) {
                        owner.getLifecycle().removeObserver(this);
                        task.run();
                    }
                });
                return;
            }
        }
        // Posting to the main Looper keeps the task on the main thread. It also runs the task
        // after the current call returns, even when the caller is already on that thread.
        new Handler(Looper.getMainLooper()).post(task);
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Checks every running service the ActivityManager reports, with Integer.MAX_VALUE meaning
        // no cap, and matches by fully qualified class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** The action manager of the context's activity, if it has one. */
    public static ch.srf.android.core.action.ActionManager getActionManager(Context context) {
        Activity activity = getActivity(context);
        // Returns null unless the Activity implements ActionManagerSupport.
        return activity instanceof ch.srf.android.core.intf.support.ActionManagerSupport ? ((ch.srf.android.core.intf.support.ActionManagerSupport) activity).getActionManager() : null;
    }

    /** Whether the context's activity is at least resumed. */
    public static boolean isForeground(Context context) {
        Activity activity = getActivity(context);
        // Returns false for a context without a LifecycleOwner Activity, so the application
        // context never counts as in the foreground.
        return activity instanceof LifecycleOwner && ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }
}
