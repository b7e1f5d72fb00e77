/*
 * Base helper that forwards the host activity's lifecycle events to overridable no-op methods.
 * Each event has one long-lived Runnable adapter whose run calls the matching protected method.
 * register pushes all eight adapters into the ActivityLifeCycleHelper taken from the context,
 * keyed by event name, and unregister removes those same instances. setContext drives this: a new
 * non-null context unregisters from the old helper and registers with the new one, while null only
 * unregisters. Subclasses override just the hooks they need.
 */
package ch.srf.android.core.helper;

import android.content.Context;
import android.content.Intent;

import ch.srf.android.core.activity.ActivityLifeCycleHelper;
import ch.srf.android.core.intf.aware.IntentAware;
import ch.srf.android.core.intf.support.ActivityLifeCycleSupport;

public abstract class AbstractLifeCycleHelper extends AbstractHelper {
    
    class OnBackPressAdapter implements Runnable {
        
        //## PUBLIC
        
        @Override
        public void run() {
            onBackPress();
        }
        
    }
    
    class OnActivityDestroyedAdapter implements Runnable {
        
        //## PUBLIC
        
        @Override
        public void run() {
            onActivityDestroyed();
        }
        
    }
    
    class OnActivityPausedAdapter implements Runnable {
        
        //## PUBLIC
        
        @Override
        public void run() {
            onActivityPaused();
        }
        
    }
    
    class OnActivityStoppedAdapter implements Runnable {
        
        //## PUBLIC
        
        @Override
        public void run() {
            onActivityStopped();
        }
        
    }
    
    class OnActivityStartedAdapter implements Runnable {
        
        //## PUBLIC
        
        @Override
        public void run() {
            onActivityStarted();
        }
        
    }
    
    /**
     * Keeps the intent handed in through IntentAware.setIntent and passes the last one set to
     * onActivityResult when run; it is null if none was set.
     */
    class OnActivityResultAdapter implements Runnable, IntentAware {
        
        private Intent intent;
        
        //## PUBLIC
        
        @Override
        public void setIntent(Intent intent) {
            this.intent = intent;
        }
        
        public Intent getIntent() {
            return intent;
        }
        
        @Override
        public void run() {
            onActivityResult(getIntent());
        }
        
    }
    
    /**
     * Works like the result adapter, but forwards the stored intent to onActivityNewIntent.
     */
    class OnNewIntentAdapter implements Runnable, IntentAware {
        
        private Intent intent;
        
        //## PUBLIC
        
        @Override
        public void setIntent(Intent intent) {
            this.intent = intent;
        }
        
        public Intent getIntent() {
            return intent;
        }
        
        @Override
        public void run() {
            onActivityNewIntent(getIntent());
        }
        
    }
    
    class OnActivityResumedAdapter implements Runnable {
        
        //## PUBLIC
        
        @Override
        public void run() {
            onActivityResumed();
        }
        
    }
    
    protected ActivityLifeCycleHelper helper;
    /**
     * The adapters are created once and kept in final fields, so removeCallback receives the same
     * instances that pushCallback registered.
     */
    private final Runnable onActivityPaused = new OnActivityPausedAdapter();
    private final Runnable onActivityResumed = new OnActivityResumedAdapter();
    private final Runnable onActivityDestroyed = new OnActivityDestroyedAdapter();
    private final Runnable onActivityResult = new OnActivityResultAdapter();
    private final Runnable onActivityNewIntent = new OnNewIntentAdapter();
    private final Runnable onActivityBackPress = new OnBackPressAdapter();
    private final Runnable onActivityStarted = new OnActivityStartedAdapter();
    private final Runnable onActivityStopped = new OnActivityStoppedAdapter();
    
    //## PUBLIC
    
    @Override
    public void setContext(Context context) {
        // For the same context, return early to avoid an unregister/register cycle that would drop
        // the callbacks and add them again.
        if (context == getContext()) {
            return;
        }
        
        // Unregister before the context changes, so the callbacks are removed from the old
        // activity's helper rather than left attached to it.
        unregister();
        
        super.setContext(context);
        
        if (context != null) {
            register();
        }
    }
    
    //## PROTECTED
    
    protected void register() {
        // Removes callbacks from any earlier registration before pushing them again.
        unregister();
        
        // The context must implement ActivityLifeCycleSupport; otherwise this cast throws
        // ClassCastException.
        helper = ((ActivityLifeCycleSupport) getContext()).getLifeCycleHelper();
        helper.pushCallback("onActivityStarted", onActivityStarted);
        helper.pushCallback("onActivityStopped", onActivityStopped);
        helper.pushCallback("onActivityPaused", onActivityPaused);
        helper.pushCallback("onActivityResumed", onActivityResumed);
        helper.pushCallback("onActivityDestroyed", onActivityDestroyed);
        helper.pushCallback("onActivityResult", onActivityResult);
        helper.pushCallback("onNewIntent", onActivityNewIntent);
        helper.pushCallback("onBackPressed", onActivityBackPress);
        
    }
    
    protected void unregister() {
        if (helper != null) {
            helper.removeCallback("onActivityStarted", onActivityStarted);
            helper.removeCallback("onActivityStopped", onActivityStopped);
            helper.removeCallback("onActivityPaused", onActivityPaused);
            helper.removeCallback("onActivityResumed", onActivityResumed);
            helper.removeCallback("onActivityDestroyed", onActivityDestroyed);
            helper.removeCallback("onActivityResult", onActivityResult);
            helper.removeCallback("onNewIntent", onActivityNewIntent);
            helper.removeCallback("onBackPressed", onActivityBackPress);
        }
        // Dropping the reference stops the old activity's helper from being held after detach, and
        // makes repeated unregister calls no-ops.
        helper = null;
    }
    
    /**
     * The hook methods below are empty by default, so overriding any of them is optional.
     */
    protected void onActivityStarted() {
    }
    
    protected void onActivityStopped() {
    }
    
    protected void onActivityPaused() {
    }
    
    protected void onActivityResumed() {
    }
    
    protected void onActivityDestroyed() {
    }
    
    /**
     * The intent is the one stored on the adapter through setIntent, so it may be null.
     */
    protected void onActivityResult(Intent intent) {
    }
    
    protected void onActivityNewIntent(Intent intent) {
    }
    
    protected void onBackPress() {
    }
    
}
