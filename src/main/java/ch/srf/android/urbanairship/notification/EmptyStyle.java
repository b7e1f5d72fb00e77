package ch.srf.android.urbanairship.notification;

import android.widget.RemoteViews;

/**
 * A push template using native API to generate the push notification.
 *
 */
public class EmptyStyle extends AbstractStyle {
    /**
     * Null views keep the standard notification appearance.
     */
    @Override
    protected RemoteViews onCreateCollapsedView() {
        return null;
    }

    @Override
    protected RemoteViews onCreateExpandedView() {
        return null;
    }
}
