/*
 * Tries each appended Auth in insertion order and stops at the first one that reports the
 * challenge as handled. It returns false when the chain is empty or no entry handled it.
 */
package ch.srf.android.component.web.auth;

import android.webkit.HttpAuthHandler;

import ch.srf.android.component.web.Auth;

import java.util.ArrayList;
import java.util.List;

public class AuthChain implements Auth {
    private List<Auth> auth = new ArrayList<>();

    /**
     * Returns this so calls can be chained, and the same instance can be appended more than once.
     */
    public AuthChain append(Auth auth) {
        this.auth.add(auth);
        return this;
    }

    @Override
    public boolean authenticate(HttpAuthHandler handler, String host) {
        boolean isProcessed = false;

        for (Auth p : auth) {
            isProcessed = p.authenticate(handler, host);
            if (isProcessed) {
                break;
            }
        }

        return isProcessed;
    }
}
