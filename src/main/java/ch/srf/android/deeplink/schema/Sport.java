/*
 * Deeplink schema for sport links; it carries only the target as a java.net.URL.
 */
package ch.srf.android.deeplink.schema;

import java.net.URL;

public interface Sport extends Deeplink {

    URL getUrl();

}
