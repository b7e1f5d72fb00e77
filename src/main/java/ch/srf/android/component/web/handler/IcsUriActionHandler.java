/*
 * Passes non-resource URIs that report themselves as ICS to a command that inserts the calendar
 * event with the default animation. It returns the launch's own result.
 */
package ch.srf.android.component.web.handler;

import android.content.Context;

import ch.srf.android.component.web.TypedUri;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.activity.command.InsertIcsEvent;

@SuppressWarnings("unused")
public class IcsUriActionHandler extends AbstractUriActionHandler {
    @Override
    public boolean canHandleUri(TypedUri mTyped, boolean isResource) {
        return !isResource && mTyped.isIcs();
    }

    @Override
    protected boolean onHandleUri(TypedUri mTyped, Context context, Referrer referrer) {
        return new InsertIcsEvent(mTyped.toString()).defaultAnim().launch(context);
    }
}
