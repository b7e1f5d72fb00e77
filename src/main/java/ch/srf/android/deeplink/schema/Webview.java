/*
 * Schema for webview deeplinks that require a url; validation reports a value that fails to parse
 * as a URL.
 */
package ch.srf.android.deeplink.schema;

import android.net.Uri;

import ch.srf.android.deeplink.schema.annotation.Required;

import java.net.URL;

public interface Webview extends Deeplink {
    String HOST = "webview";

    @Required
    URL getUrl();
    void setUrl(URL url);

    @Override
    String[] getModules();

    @Override
    void setModules(String[] modules);

    @Override
    Uri getUri();
}
