/*
 * Schema for landing page deeplinks: a webview link that also requires a non-empty id query value.
 */
package ch.srf.android.deeplink.schema;

import android.net.Uri;

import ch.srf.android.deeplink.schema.annotation.Required;

public interface LandingPage extends Webview {
    String HOST = "landingpage";

    @Required
    String getId();
    void setId(String id);

    @Override
    String[] getModules();

    @Override
    void setModules(String[] modules);

    @Override
    Uri getUri();
}
