/*
 * Schema for article deeplinks: a webview link that also requires a non-empty id, kept under the
 * query name id.
 */
package ch.srf.android.deeplink.schema;

import android.net.Uri;

import ch.srf.android.deeplink.schema.annotation.Required;

public interface Article extends Webview {
    String HOST = "article";

    @Required
    String getId();
    void setId(String articleId);

    @Override
    String[] getModules();

    @Override
    void setModules(String[] modules);

    @Override
    Uri getUri();
}
