/*
 * Turns an article event into a landing page description for the article's first rubric, and
 * returns null for every other event. The event's own description from the parent factory supplies
 * the content id, which is used to fetch the article structure over the REST API and map its first
 * rubric to a "Landingpage" description. Each failure (no id, an unsuccessful response, an empty
 * body or no rubrics) is thrown inside the lambda given to Functions.uncheckedException, along
 * with a message and a warning log level.
 */
package ch.srf.android.shortcut.event;

import ch.srf.android.analytics.AnalyticsEvent;
import ch.srf.android.analytics.content.ContentDescription;
import ch.srf.android.analytics.content.ContentDescriptionFactory;
import ch.srf.android.analytics.content.ContentDescriptionImpl;
import ch.srf.android.analytics.event.cms.ArticleEvent;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Functions;
import ch.srf.android.deeplink.schema.Article;
import ch.srf.android.eco.api.SrfCmsResource;
import ch.srf.android.eco.api.SrfRestApi;
import ch.srf.android.shortcut.model.cms.ArticleStructureResult;
import ch.srf.android.shortcut.model.cms.Rubric;

import java.util.Objects;

import retrofit2.Response;

public class ArticleRubricContentDescriptionFactory extends ContentDescriptionFactory {
    @Override
    public ContentDescription createContentDescription(AnalyticsEvent<?> event) {
        if (event instanceof ArticleEvent && ((ArticleEvent) event).isOfCmsContent(Article.class)) {
            ContentDescription ownDescription = super.createContentDescription(event);
            return Functions.uncheckedException(() -> {
                if (ownDescription.getContentId() == null) {
                    throw new RuntimeException("no content id for event: " + event);
                }
                SrfRestApi<SrfCmsResource> api = new SrfRestApi<>(SrfCmsResource.class);
                // Retrofit's execute runs the request synchronously and blocks the caller, so this
                // must run off the Android main thread.
                Response<ArticleStructureResult> r = api.getResource().getArticleStructure(ownDescription.getContentId()).execute();
                if (!r.isSuccessful()) {
                    throw new RuntimeException("response status code " + r.code() + " for content id " + ownDescription.getContentId());
                }
                // A null body fails in requireNonNull; a null or empty rubric list is rejected,
                // and only the first rubric is used.
                if (Objects.requireNonNull(r.body()).getRubrics() == null || r.body().getRubrics().size() <= 0) {
                    throw new RuntimeException("no rubric received for content id " + ownDescription.getContentId());
                }
                return toContentDescription(r.body().getRubrics().get(0));
            }, "Failed to fetch article structure", LogHelper.WARN);
        }
        return null;
    }

    /**
     * The "Landingpage" content type is the exact value LandingpageShortcut.createMeasurement
     * accepts.
     */
    ContentDescription toContentDescription(Rubric rubric) {
        return new ContentDescriptionImpl(rubric.getContentId(), "Landingpage", rubric.getName());
    }
}
