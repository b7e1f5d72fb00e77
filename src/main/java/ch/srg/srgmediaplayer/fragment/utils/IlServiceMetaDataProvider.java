/*
 * Holds the image sizes and default notification PendingIntent used for media notifications and
 * the media session. It also turns image URLs into square-fitted URLs of a requested size through
 * the ImageProvider.
 */
package ch.srg.srgmediaplayer.fragment.utils;

import android.app.PendingIntent;
import android.content.Context;

import ch.srg.dataProvider.integrationlayer.ImageProvider;
import ch.srg.dataProvider.integrationlayer.model.IlImage;
import ch.srg.dataProvider.integrationlayer.model.ImageUrl;
import ch.srg.mediaplayer.service.utils.AppUtils;

public class IlServiceMetaDataProvider {

    /**
     * In dp; the constructor converts it to pixels for mediaSessionSize.
     */
    public static final int MAX_LOCKSCREEN_BACKGROUND_SIZE = 320;

    /*
     * Image sizes in pixels for the notification icon and the media session artwork.
     */
    public int notificationImageSize;
    public int mediaSessionSize;

    private final ImageProvider imageProvider;

    private PendingIntent defaultNotificationPendingIntent;

    public IlServiceMetaDataProvider(Context context, ImageProvider imageProvider) {
        // The platform's large notification icon width, in pixels for this device.
        notificationImageSize = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
        mediaSessionSize = AppUtils.convertDpToPixel(context, MAX_LOCKSCREEN_BACKGROUND_SIZE);
        this.imageProvider = imageProvider;
    }

    public void setDefaultNotificationPendingIntent(PendingIntent defaultNotificationPendingIntent) {
        this.defaultNotificationPendingIntent = defaultNotificationPendingIntent;
    }

    public PendingIntent getDefaultNotificationPendingIntent() {
        return defaultNotificationPendingIntent;
    }

    /**
     * Chooses the IlImage size closest to maxSize and the transparent aspect-fit square scaling,
     * then returns the decorated image URL as a string.
     */
    public String decorateForMediaSession(ImageUrl imageUrl, int maxSize) {
        IlImage.Size size = IlImage.Size.getClosest(maxSize);
        IlImage ilImage = imageUrl.getIlImage(IlImage.Scaling.AspectFitTransparentSquare);
        return imageProvider.decorateImageWithSize(ilImage, size).toString();
    }
}
