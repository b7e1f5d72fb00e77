package ch.srf.android.component.web;

/**
 * Enable java object injecting concerning the {@link WebView} context.
 */
public interface Injectable {

    /**
     * Receives the facade of the web view this object is injected into.
     */
    void inject(WebViewFacade webViewFacade);

}
