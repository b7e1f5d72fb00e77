/*
 * When a URI equals the configured URL exactly, reloads the fragment's web view, passing the
 * configured timeout to the web view facade.
 */
package ch.srf.android.component.web.handler;

import android.content.Context;

import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.web.TypedUri;
import ch.srf.android.core.activity.Referrer;

public class AutoReloadUriActionHandler extends AbstractUriActionHandler {
    private String whenUrl;
    private long reloadTimeout;
    private WebViewFragment webViewFragment;

    public AutoReloadUriActionHandler(String whenUrl, long timeout, WebViewFragment webViewFragment) {
        this.whenUrl = whenUrl;
        this.reloadTimeout = timeout;
        this.webViewFragment = webViewFragment;
    }

    @Override
    public boolean canHandleUri(TypedUri mTyped, boolean isResource) {
        // This is an exact, case-sensitive comparison of the whole URI string, and isResource is
        // ignored. A null whenUrl throws here.
        return whenUrl.equals(mTyped.toString());
    }

    @Override
    protected boolean onHandleUri(TypedUri mTyped, Context context, Referrer referrer) {
        webViewFragment.getWebViewFacade().reload(reloadTimeout);
        // Always reports the URI as handled once it matched.
        return true;
    }
}
