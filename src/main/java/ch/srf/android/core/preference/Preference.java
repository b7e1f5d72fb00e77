/*
 * Base class for typed settings. A subclass fixes the key, the value class and the default, and
 * get and set pass them to a PreferenceStore over the shared preferences file. Reads go through
 * PreferenceStore.receive, so a caller gets a Defer that already holds the value.
 */
package ch.srf.android.core.preference;

import android.content.Context;

import ch.srf.android.core.defer.Defer;
import ch.srf.android.core.preference.store.PreferenceStore;

/**
 * A typed value kept in the preference store under its key, with a default.
 */
public abstract class Preference<T> {

    private final PreferenceStore store;
    private final String key;
    private final Class<T> type;
    private final T defaultValue;

    protected Preference(Context context, String key, Class<T> type, T defaultValue) {
        // Each Preference opens its own store, but all stores use the same preferences file, so
        // two instances with the same key see each other's writes.
        this.store = new PreferenceStore(context);
        this.key = key;
        this.type = type;
        this.defaultValue = defaultValue;
    }

    public Defer<T> get() {
        return store.receive(key, type, defaultValue);
    }

    public void set(T value) {
        // A null value removes the key, and get then returns the default again.
        store.put(key, value);
    }
}
