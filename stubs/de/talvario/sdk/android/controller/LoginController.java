// Stand-in for the sign-in SDK (not served): holds the login properties (domain, client, redirect URL).
package de.talvario.sdk.android.controller;

import android.content.Context;

import de.talvario.sdk.android.helper.enums.EventResult;
import de.talvario.sdk.android.helper.extension.WebAuthError;

import java.util.Dictionary;
import java.util.Hashtable;

public class LoginController {
    private static LoginController shared;

    private final Hashtable<String, String> properties = new Hashtable<>();

    private LoginController() {
    }

    public static synchronized LoginController getShared(Context context) {
        if (shared == null) {
            shared = new LoginController();
        }
        return shared;
    }

    /** Takes DomainURL, ClientId and RedirectURL; reports the domain URL, or an error when one is missing. */
    public void setURL(Dictionary<String, String> loginProperties, EventResult<String> result, String requestId) {
        for (String key : new String[]{"DomainURL", "ClientId", "RedirectURL"}) {
            String value = loginProperties.get(key);
            if (value == null || value.isEmpty()) {
                result.failure(new WebAuthError(key + " must not be empty"));
                return;
            }
        }
        synchronized (properties) {
            properties.clear();
            for (java.util.Enumeration<String> keys = loginProperties.keys(); keys.hasMoreElements(); ) {
                String key = keys.nextElement();
                properties.put(key, loginProperties.get(key));
            }
        }
        result.success(loginProperties.get("DomainURL"));
    }

    public String getProperty(String key) {
        synchronized (properties) {
            return properties.get(key);
        }
    }
}
