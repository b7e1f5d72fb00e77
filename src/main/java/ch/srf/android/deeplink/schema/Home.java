/*
 * Schema for deeplinks with host "home", carrying only the base modules list and uri.
 */
package ch.srf.android.deeplink.schema;

import android.net.Uri;

public interface Home extends Deeplink {
    String HOST = "home";

    @Override
    String[] getModules();

    @Override
    void setModules(String[] modules);

    @Override
    Uri getUri();
}
