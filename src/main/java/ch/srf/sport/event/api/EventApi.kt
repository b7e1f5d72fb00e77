/*
 * Declares Retrofit endpoints that list events for a client path segment, either within a time
 * window or by event item ids. Each call suspends and returns the raw Response, so a non-2xx
 * status comes back as a Response to inspect rather than as an exception.
 */
package ch.srf.sport.event.api

import ch.srf.sport.event.model.EventEvent
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import java.time.OffsetDateTime

/**
 * Retrofit leaves any nullable query argument passed as null out of the URL, so every filter here
 * is optional.
 */
interface EventApi {
    /**
     * GET events/{clients}/byDate
     */
    @GET("events/{clients}/byDate")
    suspend fun eventsClientsByDateGet(
        @Path("clients") clients: String,
        @Query("fromDate") fromDate: OffsetDateTime?,
        @Query("toDate") toDate: OffsetDateTime?,
        @Query("excludeByDescription") excludeByDescription: String?,
        @Query("spr") spr: String?,
        @Query("channels") channels: String?,
        @Query("hasStream") hasStream: Boolean?,
        @Query("isCesimEvent") isCesimEvent: Boolean?
    ): Response<List<EventEvent>>

    /**
     * GET events/{clients}/byEventItemId
     */
    @GET("events/{clients}/byEventItemId")
    suspend fun eventsClientsByEventItemIdGet(
        @Path("clients") clients: String,
        @Query("eids") eids: String?,
        @Query("excludeByDescription") excludeByDescription: String?,
        @Query("hasStream") hasStream: Boolean?,
        @Query("isCesimEvent") isCesimEvent: Boolean?
    ): Response<List<EventEvent>>

}
