package ch.srf.sport.event.swisstxt

import java.time.LocalDate

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface EventItemApi {
    @GET("eventItems/{id}")
    suspend fun getEventItemById(
        @Path("id") id: Int,
        @Query("lang") lang: String = "de"
    ): Response<EventItem>

    /**
     * Null query parameters are dropped from the URL by Retrofit, so every filter here is optional
     * and can be combined freely.
     */
    @GET("live_events")
    suspend fun getLiveEvents(
        @Query("contestId") contestId: String? = null,
        @Query("date") date: LocalDate? = null,
        @Query("sportId") sportId: Int? = null,
        @Query("lang") lang: String = "de",
        @Query("live") live: Boolean? = null,

        // Returns the matching event item for a given livestream video urn.
        @Query("videoUrn") videoUrn: String? = null,

        // Limits the date search to midnight-to-midnight instead of also including the next day.
        @Query("ignoreLCNextDay") ignoreLCNextDay: Boolean? = null,

        // Leaves out the items that are not published yet.
        @Query("publishedOnly") publishedOnly: Boolean? = null
    ): Response<List<EventItem>>

    /**
     * The date is formatted via LocalDate's toString, giving ISO yyyy-MM-dd, unless a converter
     * says otherwise.
     */
    @GET("planned_events")
    suspend fun getPlannedEvents(
        @Query("date") date: LocalDate? = null,
        @Query("lang") lang: String = "de",
    ): Response<List<EventItem>>
}
