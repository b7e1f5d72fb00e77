/*
 * Deeplink schema for the "megaevent" host. The event name and column are marked required, and
 * modules, path and URL can be set. The Uri can only be read.
 */
package ch.srf.android.deeplink.schema;

import android.net.Uri;

import ch.srf.android.deeplink.schema.annotation.Required;

public interface MegaEvent extends Deeplink {

    String HOST = "megaevent";

    String[] getModules();

    @Required
    String getEventName();

    @Required
    String getColumn();

    Uri getUri();

    String getPath();

    String getUrl();

    void setModules(String[] modules);

    void setEventName(String eventName);

    void setColumn(String column);

    void setPath(String path);

    void setUrl(String url);

}
