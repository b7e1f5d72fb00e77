// Stand-in for Firebase Remote Config (not served): a config value and the source it came from.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    long asLong();

    String asString();

    boolean asBoolean();

    int getSource();
}
