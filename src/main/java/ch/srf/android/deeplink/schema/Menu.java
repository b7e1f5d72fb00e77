/*
 * Schema for menu deeplinks that require both a type and a breadcrumb trail.
 */
package ch.srf.android.deeplink.schema;

import android.net.Uri;

import ch.srf.android.deeplink.schema.annotation.Required;

public interface Menu extends Deeplink {
    String HOST = "menu";

    @Required
    String getType();
    void setType(String type);

    /**
     * Stored as one comma-separated value, so a,b is split into an array, with trailing commas
     * dropped.
     */
    @Required
    String[] getBreadcrumb();
    void setBreadcrumb(String[] breadcrumb);

    @Override
    String[] getModules();

    @Override
    void setModules(String[] modules);

    @Override
    Uri getUri();
}
