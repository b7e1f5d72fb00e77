/*
 * Page-view analytics event for a media detail screen, titled with the media title, that adds
 * content labels and push levels when prepared.
 */
package ch.srf.android.media.analytics;

import ch.srf.android.analytics.AnalyticsContext;
import ch.srf.android.analytics.AnalyticsEvent;
import ch.srf.android.media.entity.MediaInfo;

public class MediaViewEvent extends AnalyticsEvent<MediaInfo> {

    private static final String CONTENT_TYPE_AUDIO = "Audiodetail";
    private static final String CONTENT_TYPE_VIDEO = "Videodetail";

    public MediaViewEvent(MediaInfo mediaInfo) {
        super(mediaInfo.getTitle(), mediaInfo);
        setIsPageView(true);
    }

    @Override
    protected void onPrepare(AnalyticsContext analyticsContext) {
        // contentType is set only for the media types "audio" and "video"; any other type leaves
        // that label unset.
        setLabel("contentId", getModel().getMediaIdentifier());
        switch (getModel().getMediaType()) {
            case "audio":
                setLabel("contentType", CONTENT_TYPE_AUDIO);
                break;
            case "video":
                setLabel("contentType", CONTENT_TYPE_VIDEO);
                break;
        }
        // A view opened from a push keeps the first existing level and puts "push" after it, so
        // levels home, news become home, push; with no levels the result is just push.
        if (isPush()) {
            String[] levels = getLevels();
            if (levels != null && levels.length > 0) {
                setLevels(levels[0], "push");
            } else {
                setLevels("push");
            }
        }
    }
}
