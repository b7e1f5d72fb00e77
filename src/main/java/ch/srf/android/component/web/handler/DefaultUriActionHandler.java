/*
 * Opens any non-resource, non-login URI in a browser with a right-to-left animation and returns
 * what the launch reports. Subclasses reuse this action with their own matching.
 */
package ch.srf.android.component.web.handler;

import android.content.Context;

import ch.srf.android.component.web.TypedUri;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.activity.command.OpenBrowser;

public class DefaultUriActionHandler extends AbstractUriActionHandler {
    @Override
    public boolean canHandleUri(TypedUri mTyped, boolean isResource) {
        return !isResource && !mTyped.isLogin();
    }

    @Override
    protected boolean onHandleUri(TypedUri mTyped, Context context, Referrer referrer) {
        return new OpenBrowser(mTyped.toString()).rightToLeft().launch(context);
    }
}
