// Stand-in for the Usercentrics consent SDK (not served): a key-value store of the SDK.
package com.usercentrics.sdk.services.deviceStorage;

public interface KeyValueStorage {
    String getString(String key, String defaultValue);

    void put(String key, String value);

    void put(String key, int value);

    void deleteKey(String key);
}
