/*
 * Provides a TrackingService in which every member throws NotImplementedError as soon as it is
 * called. It can be passed where a service is required, but any use fails. No flow is ever
 * returned and no event is sent.
 */
package ch.srf.sport.tracking;

import ch.srf.android.tracking.pageview.PageView;
import ch.srf.android.tracking.service.NavigationEvent;
import ch.srf.android.tracking.service.TrackingEvent;
import ch.srf.android.tracking.service.TrackingService;

import kotlin.NotImplementedError;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class PreviewTrackingServiceKt$previewTrackingService$1 implements TrackingService {
    @Override
    public final Flow getDebug() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final Flow getError() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    /**
     * Throws straight away instead of resuming the continuation, so callers get the error at the
     * call itself rather than after suspending.
     */
    @Override
    public final Object sendEvent(TrackingEvent event, Continuation continuation) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final Object sendNavigationEvent(NavigationEvent event, Continuation continuation) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final Object sendPageView(PageView pageView, Continuation continuation) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }
}
