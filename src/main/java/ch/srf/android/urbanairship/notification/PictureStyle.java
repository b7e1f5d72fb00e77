/*
 * Adds an image, loaded from the payload's "big_picture" URL, to the default layouts. The
 * collapsed view gets a copy scaled to the collapsed notification height, and the expanded view
 * gets the image unscaled. Each view loads the bitmap separately.
 */
package ch.srf.android.urbanairship.notification;

import android.graphics.Bitmap;
import android.widget.RemoteViews;

import ch.srf.android.R;
import ch.srf.android.Srf;
import ch.srf.android.component.util.ThumbBuilder;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.core.util.ImageUtil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Specific class to handle structured content.
 *
 */
public class PictureStyle extends DefaultStyle {
    public static final String TYPE = "big_picture";

    @Expose
    @SerializedName(TYPE)
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected RemoteViews onCreateCollapsedView() {
        RemoteViews remote = super.onCreateCollapsedView();
        // The target height comes from a dimension resource converted to pixels and rounded, so
        // the thumbnail fits the collapsed layout.
        int imageHeight = Math.round(ContextUtil.getResourceHelper(Srf.Configuration.getApplication()).getDimenAsPx(R.dimen.push_notification_height_collapsed));
        Bitmap image = ImageUtil.getBitmap(url);
        if (image != null) {
            Bitmap thumb = new ThumbBuilder()
                    .from(image)
                    .scaleMode("fixedHeight")
                    .size(imageHeight)
                    .build();
            // The thumbnail is a separate bitmap built from the original, so the original is
            // recycled once the thumbnail exists. If loading failed, the image slot stays hidden,
            // as DefaultStyle left it.
            image.recycle();
            apply(remote, R.id.srflib_push_notification_image, thumb);
        }
        return remote;
    }

    @Override
    protected RemoteViews onCreateExpandedView() {
        RemoteViews remote = super.onCreateExpandedView();
        Bitmap image = ImageUtil.getBitmap(url);
        // A null bitmap here hides the image slot.
        apply(remote, R.id.srflib_push_notification_image, image);
        return remote;
    }
}
