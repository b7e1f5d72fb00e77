/*
 * Passes a URI to a list of handlers until one accepts it, using the context and referrer held
 * here. Handlers are tried from the end of the list back to the start, so appended handlers take
 * precedence and prepended ones are tried last; with the order built in WebFactory, the YT handler
 * is asked first and the deeplink handler last.
 */
package ch.srf.android.component.web;

import android.content.Context;
import android.net.Uri;

import ch.srf.android.Srf;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.intf.aware.ContextAware;

import java.util.ArrayList;
import java.util.List;

public class UriActionDelegate implements ContextAware {

    private Context context;

    private Referrer referrer;

    private boolean enabled = true;

    private List<UriActionHandler> uriActionHandlers;

    public UriActionDelegate() {
        this.uriActionHandlers = new ArrayList<>();
    }

    public UriActionDelegate(Context context) {
        this.context = context;
        this.uriActionHandlers = new ArrayList<>();
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void appendUriActionHandler(UriActionHandler uriActionHandler) {
        this.uriActionHandlers.add(uriActionHandler);
    }

    public void prependUriActionHandler(UriActionHandler uriActionHandler) {
        this.uriActionHandlers.add(0, uriActionHandler);
    }

    public boolean handle(final String url, boolean shouldOverrideUrl) {
        // The string is parsed and wrapped through the configured web factory before the typed
        // overload runs.
        TypedUri typedUri = Srf.Configuration.getWebFactory().createUri(Uri.parse(url));
        return handle(typedUri, shouldOverrideUrl);
    }

    public boolean handle(final TypedUri typedUri, boolean shouldOverrideUrl) {
        // A disabled delegate, or one with no handlers, handles nothing and returns false.
        if (isEnabled()) {
            for (int uriActionHandlersCount = uriActionHandlers.size() - 1; uriActionHandlersCount >= 0; uriActionHandlersCount--) {
                UriActionHandler uriActionHandler = uriActionHandlers.get(uriActionHandlersCount);
                try {
                    // A handler that can handle the URI but returns false from doHandleUri does
                    // not stop the loop; the next earlier handler is asked.
                    if (uriActionHandler.canHandleUri(typedUri, shouldOverrideUrl) && uriActionHandler.doHandleUri(typedUri, this.context, this.referrer)) {
                        // only one handles the uri;
                        return true;
                    }
                } catch (InterruptedException interruptedException) {
                    // An interrupted handler ends the whole run with false, without asking the
                    // remaining handlers.
                    LogHelper.log(this, LogHelper.INFO, "uri handling interrupted", interruptedException);
                    return false;
                }
            }
        }

        return false;
    }

    public interface UriActionHandler {

        boolean canHandleUri(TypedUri typedUri, boolean isFromContext);

        boolean doHandleUri(TypedUri typedUri, Context context, Referrer referrer) throws InterruptedException;

    }

}
