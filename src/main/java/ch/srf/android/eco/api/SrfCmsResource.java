package ch.srf.android.eco.api;

import ch.srf.android.shortcut.model.cms.ArticleStructureResult;
import ch.srf.android.widget.model.LandingpageApiResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Retrofit API for the CMS article structure and the news stream.
 */
public interface SrfCmsResource {

    /**
     * Returns the structure of the article
     *
     * @return the structure of an article (list of sections belonging to this article)
     */
    @GET("articlestructure/{articleId}")
    Call<ArticleStructureResult> getArticleStructure(@Path("articleId") String articleId);

    /**
     * Returns the news stream (teasers)
     *
     * @param landingPageId id of the landing page
     * @param offset        the start offset
     * @param limit         the number of elements to be fetched
     * @return the {@link LandingpageApiResult} object
     */
    @GET("landingpage/{landingPageId}/teasers/{limit}/{offset}?format=json")
    Call<LandingpageApiResult>
    getNewsStream(@Path("landingPageId") String landingPageId,
                  @Path("offset") Integer offset,
                  @Path("limit") Integer limit);
}
