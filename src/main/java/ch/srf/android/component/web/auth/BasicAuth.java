/*
 * Answers the auth challenge with a fixed user name and password, for hosts that pass the base
 * class's optional pattern.
 */
package ch.srf.android.component.web.auth;

import android.webkit.HttpAuthHandler;

public class BasicAuth extends AbstractAuth {
    private String user;
    private String password;

    public BasicAuth(String user, String password, String host) {
        super(host);
        this.user = user;
        this.password = password;
    }

    @Override
    protected boolean onAuthenticate(HttpAuthHandler handler) {
        handler.proceed(user, password);
        // Reporting true makes an AuthChain stop at this entry.
        return true;
    }
}
