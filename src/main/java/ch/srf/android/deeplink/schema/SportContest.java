/*
 * Schema for sport contest deeplinks that require a sportKey; the legacy resolver can also fill id
 * and sportKey from older query names.
 */
package ch.srf.android.deeplink.schema;

import android.net.Uri;

import ch.srf.android.deeplink.schema.annotation.Required;

import java.net.URL;

public interface SportContest extends Deeplink {
    String HOST = "sportcontest";

    @Required
    String getSportKey();
    void setSportKey(String sportKey);

    String getId();
    void setId(String id);

    URL getUrl();
    void setUrl(String urn);

    @Override
    String[] getModules();

    @Override
    void setModules(String[] modules);

    @Override
    Uri getUri();
}
