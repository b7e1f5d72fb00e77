/*
 * Runnable action contract: fluent calls bind a model, a view or resource id and an event name,
 * then register with a manager.
 */
package ch.srf.android.core.action;

// run is used for event handling
public interface Action<S, T> extends Runnable {
	
	int getResourceId();
	
	Action<S, T> bind(S model);
	
	Action<S, T> to(T view);
	
	Action<S, T> to(int resourceId);
	
	Action<S, T> with(String event);
	
	Action<S, T> into(ActionManager manager);
	
	boolean isEnabled();
	
	boolean isVisible();
	
}
