/*
 * Adapts the shared web factory for the sport app. URI handling gains a mailto handler built from
 * the app name and e-mail chooser strings. The WebView builder maps favicon requests to a null
 * resource and adds one URL rewrite for each rule from the sport API's config manager.
 */
package ch.srf.sport.web;

import android.content.Context;
import android.webkit.WebView;

import ch.srf.android.component.web.UriActionDelegate;
import ch.srf.android.component.web.WebViewFacade;
import ch.srf.android.component.web.handler.MailToUriActionHandler;
import ch.srf.android.core.util.StringResource;
import ch.srf.sport.R;
import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.model.UrlRewrite;

import java.util.List;

public class WebFactory extends ch.srf.android.component.web.WebFactory {

    @Override
    public UriActionDelegate createUriActionDelegate(Context context) {
        UriActionDelegate delegate = super.createUriActionDelegate(context);
        delegate.appendUriActionHandler(new MailToUriActionHandler(
            new StringResource(R.string.app_name),
            new StringResource(R.string.email_chooser),
            null));
        return delegate;
    }

    @Override
    public WebViewFacade.Builder createWebViewFacadeBuilder(Context context, WebView webView) {
        WebViewFacade.Builder builder = super.createWebViewFacadeBuilder(context, webView);
        // These are case-insensitive regexes for any http or https URL ending in fav.ico or
        // favicon.ico. The unescaped dot matches any character.
        builder = builder
            .withResource("(?i)(http|https)://.*fav.ico", null)
            .withResource("(?i)(http|https)://.*favicon.ico", null);
        List<UrlRewrite> urlRewrites = SrfSportApplication.getSportApi().getConfigManager().getUrlRewrites();
        // Rules are added in list order, and an empty list adds none.
        for (UrlRewrite rewrite : urlRewrites) {
            // Each rule's source pattern and target URL are copied into the component's own
            // rewrite type, always with false as the second argument.
            builder = builder.rewrite(new ch.srf.android.component.web.UrlRewrite(rewrite.getSourceUrlPattern(), rewrite.getTargetUrl()), false);
        }
        return builder;
    }
}
