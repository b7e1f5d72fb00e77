/*
 * Base for URI handlers whose public entry point is final and only forwards to onHandleUri.
 * Subclasses put their action there and their matching in canHandleUri.
 */
package ch.srf.android.component.web.handler;

import android.content.Context;

import ch.srf.android.component.web.TypedUri;
import ch.srf.android.component.web.UriActionDelegate;
import ch.srf.android.core.activity.Referrer;

public abstract class AbstractUriActionHandler implements UriActionDelegate.UriActionHandler {
    @Override
    public final boolean doHandleUri(TypedUri mTyped, Context context, Referrer referrer) throws InterruptedException {
        return onHandleUri(mTyped, context, referrer);
    }

    protected abstract boolean onHandleUri(TypedUri mTyped, Context context, Referrer referrer) throws InterruptedException;
}
