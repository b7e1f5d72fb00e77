/*
 * Schema for deeplinks with host "eyewitness", carrying only the base modules list and uri.
 */
package ch.srf.android.deeplink.schema;

import android.net.Uri;

public interface Eyewitness extends Deeplink {
    String HOST = "eyewitness";

    @Override
    String[] getModules();

    @Override
    void setModules(String[] modules);

    @Override
    Uri getUri();
}
