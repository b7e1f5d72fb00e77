/*
 * Dials tel URIs through the Dial command instead of opening the browser. It ignores isResource,
 * so resource loads match too.
 */
package ch.srf.android.component.web.handler;

import android.content.Context;

import ch.srf.android.component.web.TypedUri;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.activity.command.Dial;

public class TelUriActionHandler extends DefaultUriActionHandler {
    @Override
    public boolean canHandleUri(TypedUri mTyped, boolean isResource) {
        return mTyped.isTel();
    }

    @Override
    protected boolean onHandleUri(TypedUri mTyped, Context context, Referrer referrer) {
        return new Dial(mTyped.toUri()).launch(context);
    }
}
