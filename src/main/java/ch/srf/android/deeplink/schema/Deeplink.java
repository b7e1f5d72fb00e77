/*
 * Shared base of the schema interfaces: a rebuilt uri and a modules list.
 */
package ch.srf.android.deeplink.schema;

import android.net.Uri;

public interface Deeplink {
    Uri getUri();
    String[] getModules();
    void setModules(String[] modules);
}
