package ch.srf.android.teaser.aron.api

import ch.srf.android.teaser.aron.model.AronMobilePageViewV2
import ch.srf.android.teaser.aron.model.AronMobileTeaser
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The teaser (mobile) API: one article teaser, and the teaser collections of a page, by URN.
 */
interface MobileApi {
    /**
     * The article teaser of the article with this URN.
     */
    @GET("app/api/mobileapi/articleteaser")
    suspend fun getAppApiMobileapiArticleteaser(@Query("urn") urn: String): Response<AronMobileTeaser>

    /**
     * The page view (its teaser collections, in order) of the page with this URN.
     */
    @GET("app/api/mobileapi/pageviewv2")
    suspend fun getAppApiMobileapiPageviewv2(@Query("urn") urn: String): Response<AronMobilePageViewV2>
}
