package ch.srf.android.core.action;

import android.annotation.SuppressLint;
import android.view.Menu;
import android.view.MenuItem;

import ch.srf.android.core.event.EventBus;
import ch.srf.android.core.intf.Disposeable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Action has a id used to attach it to UI element
 *
 */
@SuppressLint("UseSparseArrays")
public class ActionManager implements EventBus.Consumer, Disposeable {
	
	private Map<Integer, Entry> actions = new HashMap<>();
	private UUID actionManagerId = UUID.randomUUID();
	private EventBus eventBus = new EventBus(this);
	
	class Entry {
		Action action;
		int sort;
		public Entry(Action action, int sort) {
			this.action = action;
			this.sort = sort;
		}
	}
	
	public UUID getActionManagerId() {
		return actionManagerId;
	}
	
	public void addActions(Set<Action> actions) {		
		for (Action action : actions) {
			addAction(action);
		}
	}
	
	/**
	 * Add action.<br>
	 * 
	 * Order can be define based on expected UI order
	 * 
	 */
	public void addAction(Action action) {
		// An id already present replaces its entry. Sort is the count before insertion, so a
		// replacement moves to the end of getActions(). The id is read only here, so changing it
		// later does not re-key the action.
		actions.put(action.getResourceId(), new Entry(action, actions.size()));
		attachToEventBusIfNecessary();
	}
    
    public boolean hasActions() {
    	return actions.size() > 0;
    }
	
	/**
	 * Builds a new list in insertion order on every call.
	 */
	public Collection<Action> getActions() {
		List<Entry> entries = new ArrayList<>(actions.values());
		// create ordered list
		Collections.sort(entries, new EntryComparator());
		List<Action> result = new ArrayList<>();
		for (Entry entry : entries) {
			result.add(entry.action);
		}
		return result;
	}

	public int getActionCount() {
		return actions.size();
	}
	
	/**
	 * Calls action. Returns true if the action matching the resource id was found. Returns false
	 * if the action was not found or is disabled
	 */
	public boolean callAction(final int resourceId) {
		// Returns false both for an unknown id and for a disabled action.
		final Entry entry = actions.get(resourceId);
		if (entry != null && entry.action.isEnabled()) {
			entry.action.run();
			return true;
		}
		return false;
	}

	public Action getAction(int resourceId) {
		Entry entry = actions.get(resourceId);
		return entry != null ? entry.action : null;
	}

	public boolean hasAction(int resourceId) {
		return actions.get(resourceId) != null;
	}
	
	public boolean isEnabled(int resourceId) {
		Entry entry = actions.get(resourceId);
		if (entry != null) {
			return entry.action.isEnabled();
		}
		return false;
	}
	
	/**
	 * Walks the actions in sort order. Actions without a matching item stay unbound.
	 */
	public void bind(Menu menu) {
		for (Action action : getActions()) {
			MenuItem item = menu.findItem(action.getResourceId());
			if (item != null) {
				action.to(item);
			}
		}
	}
	
	class EntryComparator implements Comparator<Entry> {

		@Override
		public int compare(Entry lhs, Entry rhs) {
			// Sort values are map sizes and never negative, so the subtraction cannot overflow.
			return lhs.sort - rhs.sort;
		}
		
		
	}

	@Override
	public void dispose() {
		eventBus.detach();
		// Iterates over a copy of the entries, then clears the map.
		List<Entry> l = new ArrayList<>(actions.values());
		for (Entry entry : l) {
			if (entry.action instanceof Disposeable) {
				((Disposeable)entry.action).dispose();
			}
		}
		actions.clear();
	}
	
	@Override
	public void onEventBusEvent(EventBus.Event event) {
		switch (event.getName()) {
		case "event.core.actionManager.actionPerformed":
			// a distinct resourceId is published
			callAction(event.getId());
			break;
		case "event.core.actionManager.modelChanged":
			// the view that originated that event as defined in the action name
			Action action = getAction(event.getId());
			if (action != null) {
				action.bind(event.getDto());
			}
			break;
		}
	}
	
	private void attachToEventBusIfNecessary() {
		// attach ourselves to event bus if nobody else has bound before
		if (actions.size() > 0 && !eventBus.isAttached()) {
			eventBus.attach();
		}
	}
	
	public void onStart() {
		attachToEventBusIfNecessary();
	}
	
	public void onStop() {
		eventBus.detach();
	}
	
	public void onDestroy() {
		// remains attached because it can stop and resume
	}

}
