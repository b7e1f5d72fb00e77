/*
 * Tracks one activity's lifecycle and runs registered Runnables when it passes a named state. The
 * constructor registers for the application's lifecycle callbacks, which report every activity,
 * and for SrfActivity's new-intent and back-press hooks. shiftCallbacks drops events from other
 * activities, records the state, start and stop times and the referrer, then runs that state's
 * callbacks in push order. Temporary callbacks are removed after one run. Destroying the tracked
 * activity disposes the helper, unregistering it and emptying every callback list.
 */
package ch.srf.android.core.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import ch.srf.android.core.event.EventBus;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.intf.Disposeable;
import ch.srf.android.core.intf.aware.IntentAware;
import ch.srf.android.core.intf.listener.OnBackPressListener;
import ch.srf.android.core.intf.listener.OnNewIntentListener;
import ch.srf.android.core.util.Functions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Activity life cycle helper can be used to run actions after activity lifecycle events have been called.
 *
 */
public class ActivityLifeCycleHelper implements Application.ActivityLifecycleCallbacks, OnNewIntentListener, OnBackPressListener, EventBus.Consumer, Disposeable {
	
	public static final String ON_ACTIVITY_DESTROYED = "onActivityDestroyed";
	public static final String ON_ACTIVITY_PAUSED = "onActivityPaused";
	public static final String ON_ACTIVITY_RESUMED = "onActivityResumed";
	public static final String ON_ACTIVITY_STOPPED = "onActivityStopped";
	public static final String ON_ACTIVITY_CREATED = "onActivityCreated";
	public static final String ON_ACTIVITY_STARTED = "onActivityStarted";
	public static final String ON_ACTIVITY_SAVE_INSTANCE_STATE = "onActivitySaveInstanceState";
	public static final String ON_ACTIVITY_RESULT = "onActivityResult";
	public static final String ON_BACK_PRESSED = "onBackPressed";
	public static final String ON_NEW_INTENT = "onNewIntent";
	
	private Activity activity;
	/**
	 * Holds one list per state constant, all created in the constructor; pushing or removing under
	 * any other name finds no list and throws NullPointerException.
	 */
	private final Map<String, List<Callback>> callbacks = new HashMap<>();
	private String state;
	/**
	 * Wall-clock milliseconds of the last start-type event and of the last stop; zero until first
	 * set, which isStoppedSinceMin treats as never stopped.
	 */
	private long startedAt;
	private long stoppedAt;
	
	/**
	 * Read from the launching intent on start-type events, replaced by a referrer built from this
	 * activity on stop, and set to a back-navigation referrer on back press.
	 */
	private Referrer caller;
	
	
	/**
	 * Equality covers both the Runnable and the temporary flag, so removeCallback can match with a
	 * fresh Callback, and the same Runnable pushed once as temporary and once as permanent are
	 * separate entries.
	 */
	static class Callback {
		Runnable callback;
		boolean temporary;
		public Callback(Runnable callback, boolean temporary) {
			this.callback = callback;
			this.temporary = temporary;
		}

		public void run(Intent intent) {
			if (callback instanceof IntentAware) {
				((IntentAware)callback).setIntent(intent);
			}
			callback.run();
		}
		
		@Override
		public int hashCode() {
			return Objects.hash(callback, temporary);
		}
		
		@Override
		public boolean equals(Object obj) {
			if (obj == null) {
				return false;
			}
			
			if (obj.getClass() != this.getClass()) {
				return false;
			}
			
			Callback c = (Callback)obj;
			
			return Objects.equals(callback, c.callback) &&
					Objects.equals(temporary, c.temporary);
		}
		
		@Override
		public String toString() {
			return callback + " (" + temporary + ")";
		}
	}
	
	public ActivityLifeCycleHelper(Activity activity) {
		callbacks.put(ON_ACTIVITY_CREATED, new ArrayList<>());
		callbacks.put(ON_ACTIVITY_DESTROYED, new ArrayList<>());
		callbacks.put(ON_ACTIVITY_PAUSED, new ArrayList<>());
		callbacks.put(ON_ACTIVITY_RESUMED, new ArrayList<>());
		callbacks.put(ON_ACTIVITY_SAVE_INSTANCE_STATE, new ArrayList<>());
		callbacks.put(ON_ACTIVITY_STARTED, new ArrayList<>());
		callbacks.put(ON_ACTIVITY_STOPPED, new ArrayList<>());
		callbacks.put(ON_ACTIVITY_RESULT, new ArrayList<>());
		callbacks.put(ON_NEW_INTENT, new ArrayList<>());
		callbacks.put(ON_BACK_PRESSED, new ArrayList<>());

		this.activity = activity;
		activity.getApplication().registerActivityLifecycleCallbacks(this);
		// Only SrfActivity offers the new-intent and back-press hooks; other activities do not
		// feed those two states here.
		if (activity instanceof SrfActivity) {
			((SrfActivity<?>)activity).addOnNewIntentListener(this);
			((SrfActivity<?>)activity).addOnBackPressListener(this);
		} else {
			LogHelper.log(this, LogHelper.DEBUG, "new intent and back pressed events not supported for activity class: {0}", activity.getClass());
		}
	}
	
	/**
	 * Is the activity currently in the resumed state?
	 */
	public boolean isResumed() {
		return ON_ACTIVITY_RESUMED.equals(getState());
	}

	public boolean hasReferrer() {
		return caller != null;
	}

	public boolean isSelfReferrer() {
		// Requires the tracked activity to be an SrfActivity; after dispose it is null and this
		// returns false.
		return isReferrer((SrfActivity<?>)activity);
	}

	public boolean isReferrer(SrfActivity<?> activity) {
		return activity != null && isReferrer(activity.getClass());
	}

	public boolean isReferrer(Class<?> activity) {
		// Compares by simple class name only, so a referrer named MainActivity matches any class
		// with that simple name in any package.
		return caller != null && caller.getName().equals(activity.getSimpleName());
	}

	public Referrer getReferrer() {
		return caller;
	}
	
	void setReferrerFromIntent(final Intent intent) {
		if (intent == null) {
			return;
		}
		Functions.uncheckedException(() -> {
			Referrer parcelableExtra = intent.getParcelableExtra("param.core.caller");
			if (parcelableExtra != null) {
				setReferrer(parcelableExtra);
			} 
		});
	}
	
	void setReferrer(Referrer referrer) {
		this.caller = referrer;
		if (this.caller != null) {
			this.caller.publish();
		} else {
			Referrer.NULL.publish();
		}
	}

	public String getState() {
		return state;
	}
	
	public boolean isStoppedSinceMin(int seconds) {
		// Measures the gap from the last stop to the following start in whole seconds by integer
		// division: stopped at 10,000 ms and started at 75,500 ms gives 65, which passes for 60.
		// While still stopped, startedAt is older than stoppedAt and the negative gap gives false.
		return this.stoppedAt > 0 && (this.startedAt - this.stoppedAt) / 1000 > seconds;
	}
	
	@Override
	public void dispose() {
		// After this, this.activity is null, so shiftCallbacks ignores every activity passed to
		// it.
		if (this.activity != null) {
			this.activity.getApplication().unregisterActivityLifecycleCallbacks(this);
			this.activity = null;
		}
		if (callbacks != null) {
			for (List<Callback> l : callbacks.values()) {
				l.clear();
			}
		}
	}
	
	public void removeCallback(String state, Runnable onActivityEvent) {
		removeCallback(state, onActivityEvent, false);
	}
	
	public void removeCallback(String state, Runnable onActivityEvent, boolean temporary) {
		this.callbacks.get(state).remove(new Callback(onActivityEvent, temporary));
	}
	
	/**
	 * Provides a listener/callback that is run when a specific state has been passed.
	 */
	public void pushCallback(String state, Runnable onActivityEvent) {
		pushCallback(state, onActivityEvent, false);
	}
	
	/**
	 * Provides a listener/callback that is run when a specific state has been passed.
	 * Temporary callbacks are removed after they have been run once.
	 */
	public void pushCallback(String state, Runnable onActivityEvent, boolean temporary) {
		// Duplicates are allowed: a Runnable pushed twice runs twice per event, and removeCallback
		// takes out only the first equal entry.
		this.callbacks
			.get(state)
			.add(new Callback(onActivityEvent, temporary));
	}
	
	protected void shiftCallbacks(String state, Activity activity, Intent intent) {
		if (this.activity == activity) {
			if (LogHelper.isEnabled(LogHelper.VERBOSE)) {
				LogHelper.log(this, LogHelper.VERBOSE, "shift callbacks for state: {0}", state);
			}
			// State is recorded for every handled event, including result, new intent and back
			// press, so isResumed is false after any of them until the next resume.
			this.state = state;
			switch (state) {
			// Result, new intent, created and started all count as a start: the time is stamped
			// and the referrer is re-read from the intent, for results the data intent.
			case ON_ACTIVITY_RESULT:
			case ON_NEW_INTENT:
			case ON_ACTIVITY_CREATED:
			case ON_ACTIVITY_STARTED:
				startedAt = System.currentTimeMillis();
				setReferrerFromIntent(intent);
				break;
			case ON_ACTIVITY_STOPPED:
				stoppedAt = System.currentTimeMillis();
				// Set without publishing; if the next start-type intent carries no caller extra it
				// stays, so isSelfReferrer reports true on return.
				this.caller = new Referrer(this.activity);
				break;
			}
			
			// MUST clone - otherwise ConcurrentModification on each callback remove
			List<Callback> clone = new ArrayList<>(this.callbacks.get(state));
			// Callbacks pushed while this loop runs wait for the next event. If a callback throws,
			// the remaining ones are skipped and a temporary one stays registered.
			for (Callback callback : clone) {
				if (LogHelper.isEnabled(LogHelper.VERBOSE)) {
					LogHelper.log(this, LogHelper.VERBOSE, "perform providePageLoadStateTo: {0}", callback);
				}
				callback.run(intent);
				if (callback.temporary) {
					this.callbacks.get(state).remove(callback);
				}
			}
		} else {
			if (LogHelper.isEnabled(LogHelper.VERBOSE)) {
				LogHelper.log(this, LogHelper.VERBOSE, "ignore state changed of: {0}", activity);
			}
		}
	}
	
	/**
	 * Created and resumed count as active, while null, destroyed, paused and stopped count as
	 * inactive; started, save-state, result, new-intent and back-press leave both methods false.
	 */
	public boolean isActive() {
		return state != null && (state.equals(ON_ACTIVITY_CREATED) || state.equals(ON_ACTIVITY_RESUMED));
    }
	
	public boolean isInactive() {
		return state == null || state.equals(ON_ACTIVITY_DESTROYED) || state.equals(ON_ACTIVITY_PAUSED) || state.equals(ON_ACTIVITY_STOPPED);
    }

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		shiftCallbacks(ON_ACTIVITY_CREATED, activity, activity.getIntent());
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		shiftCallbacks(ON_ACTIVITY_DESTROYED, activity, activity.getIntent());
		// Destroyed callbacks run first; the helper then disposes itself only when its own
		// activity is being destroyed.
		if (activity == this.activity) {
			dispose();
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
		shiftCallbacks(ON_ACTIVITY_PAUSED, activity, activity.getIntent());
	}

	@Override
	public void onActivityResumed(Activity activity) {
		shiftCallbacks(ON_ACTIVITY_RESUMED, activity, activity.getIntent());
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		shiftCallbacks(ON_ACTIVITY_SAVE_INSTANCE_STATE, activity, activity.getIntent());
	}

	@Override
	public void onActivityStarted(Activity activity) {
		shiftCallbacks(ON_ACTIVITY_STARTED, activity, activity.getIntent());
	}

	@Override
	public void onActivityStopped(Activity activity) {
		shiftCallbacks(ON_ACTIVITY_STOPPED, activity, activity.getIntent());
	}

	public void onActivityResult(SrfActivity<?> activity, int requestCode, int resultCode, Intent data) {
		if (data == null) {
			// request and result code are passed to the callbacks as intent extras
			data = new Intent();
		}
		// The codes are written into the given intent itself, so IntentAware callbacks can read
		// them as extras.
		data.putExtra("param.core.requestCode", requestCode);
		data.putExtra("param.core.resultCode", resultCode);
		shiftCallbacks(ON_ACTIVITY_RESULT, activity, data);
	}

	@Override
	public boolean onBackPress() {
		// The back-navigation referrer is set and published before the callbacks run, so they see
		// it through getReferrer.
		setReferrer(new Referrer(this.activity, "Back-Navigation"));
		shiftCallbacks(ON_BACK_PRESSED, this.activity, this.activity.getIntent());
		return false;
	}

	@Override
	public void onNewIntent(Intent intent) {
		shiftCallbacks(ON_NEW_INTENT, this.activity, intent);
	}

	@Override
	public final void onEventBusEvent(EventBus.Event event) {
	}

}
