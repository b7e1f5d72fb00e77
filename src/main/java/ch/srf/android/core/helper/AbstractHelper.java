/*
 * Stores one Context that is set from outside and answers both the ContextAware and ActivityAware
 * interfaces from it.
 */
package ch.srf.android.core.helper;

import android.app.Activity;
import android.content.Context;

import ch.srf.android.core.intf.aware.ActivityAware;
import ch.srf.android.core.intf.aware.ContextAware;

/**
 * Base of the helpers: holds the context they work in.
 */
public abstract class AbstractHelper implements ContextAware, ActivityAware {

    private Context context;

    @Override
    public void setContext(Context context) {
        // The exact object passed is kept as is, so an activity passed here stays referenced for
        // as long as the helper lives.
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * The context as an Activity, or null when the helper does not work in one.
     */
    @Override
    public Activity getActivity() {
        return context instanceof Activity ? (Activity) context : null;
    }
}
