// Stand-in for the Usercentrics consent SDK (not served): the key-value store over shared preferences.
package com.usercentrics.sdk.services.deviceStorage;

import android.content.SharedPreferences;

public class SharedPreferencesKeyValueStorage implements KeyValueStorage {
    private final SharedPreferences preferences;

    public SharedPreferencesKeyValueStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    @Override
    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    @Override
    public void deleteKey(String key) {
        preferences.edit().remove(key).apply();
    }
}
