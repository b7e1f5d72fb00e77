/*
 * Holds a CMS page's id and URL pattern and builds the URL from the CMS host of the current
 * environment. The metadata the page reports is kept so its title can be read later.
 */
package ch.srf.android.eco.cms;

import com.google.gson.JsonObject;

import java.text.MessageFormat;

import ch.srf.android.Srf;
import ch.srf.android.core.util.Environment;
import ch.srf.android.core.util.JsonAccessor;

/**
 * A CMS page shown in a web view: its URL on the CMS host of the current environment, and the
 * metadata the page reported once loaded.
 */
public abstract class CmsPageModel {

    private final String urlPattern;
    private final String id;
    /**
     * Null until setMetaData is called; a later call replaces it whole.
     */
    private JsonObject metaData;

    /**
     * @param urlPattern the page URL, {0} being the CMS host and {1} the id
     */
    protected CmsPageModel(String urlPattern, String id) {
        this.urlPattern = urlPattern;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        // The host is looked up on every call, so a change of environment shows in the next URL.
        // With host h and id 42, the pattern "{0}/page/{1}" gives "h/page/42". MessageFormat
        // treats a single quote as quoting, so a literal apostrophe in the pattern must be
        // doubled.
        return MessageFormat.format(urlPattern, Srf.Configuration.getCmsHost().valueOf(Environment.get()), id);
    }

    public void setMetaData(JsonObject metaData) {
        this.metaData = metaData;
    }

    /** The page title from its metadata, null before the page reported it. */
    public String getTitle() {
        return metaData != null ? new JsonAccessor(metaData).getAsString("title") : null;
    }
}
