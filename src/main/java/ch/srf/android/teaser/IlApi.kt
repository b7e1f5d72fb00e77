/*
 * Retrofit service that fetches a media list from a URL resolved against the base URL. Because it
 * returns Response, non-2xx replies come back to the caller instead of throwing.
 */
package ch.srf.android.teaser

import ch.srf.android.teaser.model.MediaListResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface IlApi {
    @GET
    suspend fun getVideoList(
        @Url relativePath: String
    ): Response<MediaListResponse>
}
