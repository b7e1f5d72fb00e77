// Stand-in for the sign-in SDK (not served): the issued tokens, kept in the app's shared preferences.
package de.talvario.sdk.android;

import android.content.Context;
import android.content.SharedPreferences;

import de.talvario.sdk.android.service.entity.accesstoken.AccessTokenEntity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class TokenStore {
    private final SharedPreferences preferences;

    public TokenStore(Context context) {
        preferences = context.getSharedPreferences("de.talvario.sdk.tokens", Context.MODE_PRIVATE);
    }

    public synchronized void save(AccessTokenEntity entity) {
        try {
            JSONObject json = new JSONObject()
                    .put("access_token", entity.getAccess_token())
                    .put("refresh_token", entity.getRefresh_token())
                    .put("sub", entity.getSub());
            preferences.edit().putString(entity.getSub(), json.toString()).commit();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized AccessTokenEntity bySub(String sub) {
        return sub == null ? null : parse(preferences.getString(sub, null));
    }

    /** The entity whose field (access_token or refresh_token) has the value, or null. */
    public synchronized AccessTokenEntity find(String field, String value) {
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            AccessTokenEntity entity = parse((String) entry.getValue());
            String candidate = entity == null ? null : "access_token".equals(field) ? entity.getAccess_token() : entity.getRefresh_token();
            if (candidate != null && candidate.equals(value)) {
                return entity;
            }
        }
        return null;
    }

    public synchronized void remove(String sub) {
        preferences.edit().remove(sub).commit();
    }

    private static AccessTokenEntity parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            return new AccessTokenEntity(json.getString("access_token"), json.getString("refresh_token"), json.getString("sub"));
        } catch (JSONException e) {
            return null;
        }
    }
}
