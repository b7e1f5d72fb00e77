// Stand-in for the Airship SDK (not served): a push message, its data keyed as the Airship payload keys it.
package com.urbanairship.push;

import android.os.Bundle;

import com.urbanairship.actions.ActionValue;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PushMessage {
    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";
    public static final String EXTRA_CANONICAL_PUSH_ID = "com.urbanairship.push.CANONICAL_PUSH_ID";
    public static final String EXTRA_TITLE = "com.urbanairship.title";
    public static final String EXTRA_STYLE = "com.urbanairship.style";
    public static final String EXTRA_ACTIONS = "com.urbanairship.actions";
    public static final String EXTRA_NOTIFICATION_CHANNEL = "com.urbanairship.notification_channel";

    private final Map<String, String> data;

    public PushMessage(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    public PushMessage(Bundle pushBundle) {
        data = new HashMap<>();
        for (String key : pushBundle.keySet()) {
            Object value = pushBundle.get(key);
            if (value != null) {
                data.put(key, String.valueOf(value));
            }
        }
    }

    public String getExtra(String key) {
        return data.get(key);
    }

    public String getAlert() {
        return data.get(EXTRA_ALERT);
    }

    public String getTitle() {
        return data.get(EXTRA_TITLE);
    }

    public String getCanonicalPushId() {
        return data.get(EXTRA_CANONICAL_PUSH_ID);
    }

    public String getStylePayload() {
        return data.get(EXTRA_STYLE);
    }

    public String getNotificationChannel() {
        return data.get(EXTRA_NOTIFICATION_CHANNEL);
    }

    /** A fresh bundle of the message's data. */
    public Bundle getPushBundle() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    /** The actions of the payload (a JSON object of action name to value). */
    public Map<String, ActionValue> getActions() {
        Map<String, ActionValue> actions = new HashMap<>();
        String json = data.get(EXTRA_ACTIONS);
        if (json == null) {
            return actions;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> names = object.keys(); names.hasNext(); ) {
                String name = names.next();
                actions.put(name, new ActionValue(object.get(name)));
            }
        } catch (JSONException e) {
            // a payload whose actions are no JSON object names no action
        }
        return actions;
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
