/*
 * Supplies the plain layouts for a styled push. The collapsed view shows only the title, while the
 * expanded view adds the message. In both, the image slot is hidden for subclasses to fill.
 */
package ch.srf.android.urbanairship.notification;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import ch.srf.android.R;
import ch.srf.android.Srf;

/**
 * Offers a universal push style.
 *
 */
public class DefaultStyle extends AbstractStyle {
    @Override
    protected RemoteViews onCreateCollapsedView() {
        Intent li = new Intent();
        RemoteViews remote = new RemoteViews(Srf.Configuration.getApplicationId(), R.layout.srflib_push_notification);
        apply(remote, R.id.srflib_push_notification_title, getTitle());
        // The cast to Bitmap selects the image overload of apply, and passing null hides the image
        // view.
        apply(remote, R.id.srflib_push_notification_image, (Bitmap)null);
        return remote;
    }

    @Override
    protected RemoteViews onCreateExpandedView() {
        // The big layout reuses the title and image ids of the collapsed layout and adds the info
        // view, which holds the message.
        RemoteViews remote = new RemoteViews(Srf.Configuration.getApplicationId(), R.layout.srflib_push_notification_big);
        apply(remote, R.id.srflib_push_notification_title, getTitle());
        apply(remote, R.id.srflib_push_notification_info, getMessage());
        apply(remote, R.id.srflib_push_notification_image, (Bitmap)null);
        return remote;
    }
}
