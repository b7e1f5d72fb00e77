/*
 * Base for CMS article tracking, built from a Dto with a title, a URL and JSON. During preparation
 * it copies raw labels from a tracker-specific JSON section, and it sets the levels when the
 * article was opened via push. isOfCmsContent tests the article URL against a deeplink type.
 */
package ch.srf.android.analytics.event.cms;

import android.net.Uri;

import ch.srf.android.analytics.AnalyticsContext;
import ch.srf.android.analytics.AnalyticsEvent;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.deeplink.schema.exception.SchemaParserException;
import ch.srf.android.deeplink.util.Deeplink;

import com.google.gson.JsonObject;

/**
 * Tracking CMS articles (information provided as Dto object).
 */
public abstract class ArticleEvent extends AnalyticsEvent<ArticleEvent.Dto> {
    public ArticleEvent(Dto dto) {
        super(dto.title, dto);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onPrepare(AnalyticsContext context) {
        Dto dto = getModel();

        if (dto.json != null) {
            // Target "tagCommander" takes its labels from the "webtrekk" section and "comscore"
            // from "tracking"; other targets get no labels from JSON, and neither does a Dto
            // without JSON.
            switch (getTarget()) {
                case "tagCommander":
                    setRawLabelsFromJson(dto.json, "webtrekk", false);
                    break;
                case "comscore":
                    setRawLabelsFromJson(dto.json, "tracking", false);
                    break;
            }
        }

        if (isPush()) {
            // If the article was opened via push, add "push" as second level
            setLevels("home", "push");
        }
    }

    public <T> boolean isOfCmsContent(Class<T> type) {
        // A URL that the deeplink parser rejects is logged as a warning and reported as not
        // matching.
        try {
            if (Deeplink.isOfType(Uri.parse(getModel().getUrl()), (Class) type))
                return true;
        } catch (SchemaParserException e) {
            LogHelper.log(this, LogHelper.WARN, e.getMessage());
        }

        return false;
    }

    @SuppressWarnings("unused")
    public static class Dto {
        JsonObject json;
        String url;
        String title;

        public Dto(String title, String url, JsonObject json) {
            this.title = title;
            this.json = json;
            this.url = url;
        }

        public JsonObject getJson() {
            return json;
        }

        public String getUrl() {
            return url;
        }
    }
}
