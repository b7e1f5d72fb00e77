/*
 * Schema for media deeplinks: urn, type and standAlone are required, and each getter parses its
 * stored query string into its return type.
 */
package ch.srf.android.deeplink.schema;

import android.net.Uri;
import android.util.Rational;

import ch.srf.android.deeplink.schema.annotation.Required;

public interface Media extends Deeplink {
    String HOST = "media";

    @Required
    String getUrn();
    void setUrn(String urn);

    @Required
    String getType();
    void setType(String type);

    /**
     * Any text but true, ignoring case, reads as false, yet it still counts as present.
     */
    @Required
    Boolean isStandAlone();
    void setStandAlone(Boolean standAlone);

    /**
     * An underscore is accepted as the separator, so 16_9 becomes 16:9 before parsing.
     */
    Rational getAspectRatio();
    void setAspectRatio(Rational ratio);

    String getHighlightType();
    void setHighlightType(String highlightType);

    Long getTimeIn();
    void setTimeIn(Long timeIn);

    Long getTimeOut();
    void setTimeOut(Long timeOut);

    Long getPosition();

    String getEventId();
    void setEventId(String eventId);

    Double getStartTime();
    void setStartTime(Long startTime);

    @Override
    String[] getModules();

    @Override
    void setModules(String[] modules);

    @Override
    Uri getUri();
}
