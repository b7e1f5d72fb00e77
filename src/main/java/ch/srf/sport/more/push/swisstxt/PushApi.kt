/*
 * Retrofit endpoints for the push sport list and for the settings of one sport, both with an
 * optional lang query that Retrofit leaves out when null.
 */
package ch.srf.sport.more.push.swisstxt

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PushApi {
    @GET("sports")
    suspend fun sports(@Query("lang") lang: String?): Response<List<PushSport>>

    @GET("sports/{sport}")
    suspend fun settings(@Path("sport") key: String, @Query("lang") lang: String?): Response<PushSettingsResponse>
}
