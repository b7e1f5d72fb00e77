/*
 * Schema for sport event deeplinks that require only sportKey; contest, id, urn, url, column and
 * mac are optional, and the legacy resolver can fill id and sportKey from older names.
 */
package ch.srf.android.deeplink.schema;

import android.net.Uri;

import ch.srf.android.deeplink.schema.annotation.Required;

import java.net.URL;

public interface SportEvent extends Deeplink {
    String HOST = "sportevent";

    @Required
    String getSportKey();
    void setSportKey(String sportKey);

    String getContestId();
    void setContestId(String contestId);

    String getId();
    void setId(String id);

    String getUrn();
    void setUrn(String urn);

    URL getUrl();
    void setUrl(String url);

    String getColumn();
    void setColumn(String column);
    String getMac();
    void setMac(String mac);

    @Override
    String[] getModules();

    @Override
    void setModules(String[] modules);

    @Override
    Uri getUri();
}
