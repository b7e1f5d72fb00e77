// Stand-in for the Airship SDK (not served): the device's channel (an id kept on the device) and its tags.
package com.urbanairship.channel;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class AirshipChannel {
    private final SharedPreferences preferences;

    public AirshipChannel(Context context) {
        preferences = context.getSharedPreferences("com.urbanairship.channel", Context.MODE_PRIVATE);
        // The id is set at once here, while the SDK's id stays null until the server registers the
        // channel.
        if (preferences.getString("id", null) == null) {
            preferences.edit().putString("id", UUID.randomUUID().toString()).commit();
        }
    }

    public String getId() {
        return preferences.getString("id", null);
    }

    public void setTags(Set<String> tags) {
        preferences.edit().putStringSet("tags", new HashSet<>(tags)).commit();
    }

    public Set<String> getTags() {
        return Collections.unmodifiableSet(new HashSet<>(preferences.getStringSet("tags", Collections.emptySet())));
    }
}
