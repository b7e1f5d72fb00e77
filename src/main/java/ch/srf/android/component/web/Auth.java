package ch.srf.android.component.web;

import android.webkit.HttpAuthHandler;

/**
 * Enable handler to define authentication for http resources.
 */
public interface Auth {

    /**
     * Using the given {@link HttpAuthHandler} enable basic auth on the current {@link WebView} concerning the {@link WebViewFacade} provided the given url and respectively the set realm.
     *
     * @param handler The handler to use for this http authentication request.
     * @param url The url for which basic auth is being requested.
     * @return success of authentication details
     */
    boolean authenticate(HttpAuthHandler handler, String url);

}
