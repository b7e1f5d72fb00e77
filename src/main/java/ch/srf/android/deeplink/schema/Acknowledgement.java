/*
 * Schema for deeplinks with host "acknowledgement", adding nothing beyond the base modules list
 * and rebuilt uri.
 */
package ch.srf.android.deeplink.schema;

import android.net.Uri;

public interface Acknowledgement extends Deeplink {
    String HOST = "acknowledgement";

    @Override
    String[] getModules();

    @Override
    void setModules(String[] modules);

    @Override
    Uri getUri();
}
