/*
 * Opens non-login PDF URIs in the browser, and unlike the parent it accepts resource loads too.
 */
package ch.srf.android.component.web.handler;

import ch.srf.android.component.web.TypedUri;

public class PdfUriActionHandler extends DefaultUriActionHandler {
    @Override
    public boolean canHandleUri(TypedUri typedUri, boolean isResource) {
        return typedUri.isPdf() && !typedUri.isLogin();
    }
}
