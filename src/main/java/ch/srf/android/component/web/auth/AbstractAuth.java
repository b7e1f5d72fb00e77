/*
 * Answers an HTTP auth challenge only for matching hosts, and lets the subclass supply the actual
 * response.
 */
package ch.srf.android.component.web.auth;

import android.webkit.HttpAuthHandler;

import ch.srf.android.component.web.Auth;

public abstract class AbstractAuth implements Auth {
    private String host;

    public AbstractAuth(String host) {
        this.host = host;
    }

    @Override
    public final boolean authenticate(HttpAuthHandler handler, String host) {
        // A null pattern accepts every host. Otherwise the whole host must match the regular
        // expression before onAuthenticate runs.
        return ((this.host == null) || (host.matches(this.host))) && onAuthenticate(handler);
    }

    protected abstract boolean onAuthenticate(HttpAuthHandler handler);
}
