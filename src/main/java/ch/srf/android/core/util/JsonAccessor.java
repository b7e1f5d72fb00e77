/*
 * Reads values out of a Gson tree by slash-separated paths, returning null when a path step finds
 * no member.
 */
package ch.srf.android.core.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class JsonAccessor {

    JsonElement json;


    public JsonAccessor(JsonElement json) {

        this.json = json;
    }


    public JsonObject getAsObject(String key) {

        var json = extract(this.json, key.split("/"));

        return json != null ? json.getAsJsonObject() : null;
    }


    public String getAsString(String key) {

        var json = extract(this.json, key.split("/"));

        return json != null ? json.getAsString() : null;
    }


    // follows the path segments; segments address array elements by index and object members by name
    private JsonElement extract(JsonElement object, String[] keyPath) {

        // Example: "a/1/b" on {"a":[0,{"b":"v"}]} takes member a, then element 1, then member b,
        // giving "v". A primitive reached before the path ends is returned unchanged. A
        // non-numeric segment on an array throws NumberFormatException.
        if (keyPath.length != 0 && object != null) {

            var key = keyPath[0];
            keyPath = ArrayUtils.remove(keyPath, 0);

            if (object.isJsonArray()) {

                var array = object.getAsJsonArray();

                var index = Integer.parseInt(key);

                return extract(array.get(index), keyPath);

            } else if (object.isJsonObject()) {

                object = object.getAsJsonObject().get(key);

                return extract(object, keyPath);
            }
        }

        return object;
    }


    @Override
    public String toString() {

        return String.valueOf(this.json);
    }
}
