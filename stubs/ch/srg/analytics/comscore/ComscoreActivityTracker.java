// Stand-in for the maker's older player library (not served), written from its callers: tells comScore when the application comes to the foreground and leaves it.
package ch.srg.analytics.comscore;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.comscore.Analytics;

public class ComscoreActivityTracker implements Application.ActivityLifecycleCallbacks {
    private final ComscoreDelegate delegate;

    public ComscoreActivityTracker(ComscoreDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Analytics.notifyEnterForeground();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Analytics.notifyExitForeground();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
