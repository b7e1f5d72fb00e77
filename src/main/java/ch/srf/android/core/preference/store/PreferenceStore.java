/*
 * Maps typed settings onto one private shared preferences file. put picks the editor method from
 * the value's runtime class, and get picks the getter from the requested class. Boolean, Integer,
 * Long and Float have their own storage, and every other value is stored and read as text. receive
 * wraps get in a Defer for Preference.
 */
package ch.srf.android.core.preference.store;

import android.content.Context;
import android.content.SharedPreferences;

import ch.srf.android.core.defer.Defer;

/**
 * Typed key/value settings of the library, kept in the app's shared preferences.
 */
public class PreferenceStore {

    private final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        // The file name is fixed and the mode is private, so every store instance in the app works
        // on the same file.
        this.preferences = context.getSharedPreferences("srflib.preferences", Context.MODE_PRIVATE);
    }

    /**
     * The stored value, or the default when the key is not set.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, Class<T> type, T defaultValue) {
        // Presence is checked first, so an unset key returns the caller's default rather than the
        // 0 or false fallbacks passed to the getters below.
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        Object value;
        // The requested class must match what put stored. Reading a key stored as Integer with
        // Long.class makes SharedPreferences throw ClassCastException.
        if (type == Boolean.class) {
            value = preferences.getBoolean(key, false);
        } else if (type == Integer.class) {
            value = preferences.getInt(key, 0);
        } else if (type == Long.class) {
            value = preferences.getLong(key, 0L);
        } else if (type == Float.class) {
            value = preferences.getFloat(key, 0f);
        } else {
            // Any other class reads the stored string, which is then cast to T without a check.
            value = preferences.getString(key, null);
        }
        return (T) value;
    }

    /**
     * Stores the value; null removes the key.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other value is stored as its String.valueOf text, so a Double 1.5 is stored as
            // "1.5".
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory values at once and writes the file in the background, so a
        // get right after already sees the new value.
        editor.apply();
    }

    /**
     * The value as a completed Defer, for callers that chain on it.
     */
    public <T> Defer<T> receive(String key, Class<T> type, T defaultValue) {
        // The value is read synchronously and handed over in a Defer that is already completed.
        return new Defer<T>().done(get(key, type, defaultValue));
    }
}
