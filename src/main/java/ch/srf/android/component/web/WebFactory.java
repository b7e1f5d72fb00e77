package ch.srf.android.component.web;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import ch.srf.android.component.web.handler.DeeplinkUriActionHandler;
import ch.srf.android.component.web.handler.IcsUriActionHandler;
import ch.srf.android.component.web.handler.PdfUriActionHandler;
import ch.srf.android.component.web.handler.TelUriActionHandler;
import ch.srf.android.component.web.handler.YTUriActionHandler;

/**
 * Creates the web helpers returned by Srf.Configuration.getWebFactory(). TypedUri.newInstance and
 * BLANK_URI are built here too.
 */
public class WebFactory {

    /**
     * create instance which helps to operate on typed uris;
     *
     * @param context The current context, mainly formerly top view context
     * @return UriActionDelegate instance to delegate
     */
    public UriActionDelegate createUriActionDelegate(Context context) {
        UriActionDelegate uriActionDelegate = new UriActionDelegate(context);
        //the order of the uri action delegates is important
        uriActionDelegate.appendUriActionHandler(new DeeplinkUriActionHandler());
        uriActionDelegate.appendUriActionHandler(new PdfUriActionHandler());
        uriActionDelegate.appendUriActionHandler(new TelUriActionHandler());
        uriActionDelegate.appendUriActionHandler(new IcsUriActionHandler());
        uriActionDelegate.appendUriActionHandler(new YTUriActionHandler());

        return uriActionDelegate;
    }

    /**
     * create a builder to facade a WebView;
     *
     * @param context The current context, mainly formerly top view context
     * @param webView The web view to facade
     * @return WebViewFacade builder to facade the WebView
     */
    public WebViewFacade.Builder createWebViewFacadeBuilder(Context context, WebView webView) {
        // Every facade built here gets an intercept timeout of 200.
        return new WebViewFacade.Builder().in(context).use(webView).withInterceptTimeout(200L);
    }

    public TypedUri createUri(Uri uri) {
        // Changing the class returned here changes the class of every instance, and equals
        // compares classes.
        return new TypedUri(uri);
    }

}
