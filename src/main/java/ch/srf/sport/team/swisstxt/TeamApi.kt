/*
 * Declares Retrofit GET endpoints for rankings, competitor details, contest details, event items
 * and competitors by phase. Each is a suspend function that returns a Retrofit Response, so
 * callers check the status and body themselves. Every call sends a lang query parameter that
 * defaults to "de".
 */
package ch.srf.sport.team.swisstxt

import ch.srf.sport.event.swisstxt.Competitor
import ch.srf.sport.event.swisstxt.EventItem
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The paths are relative, so they resolve against the base URL of the Retrofit instance that
 * builds this interface. phaseIds goes out as a single string, and getCompetitors sends its id
 * argument as the phaseId query parameter.
 */
interface TeamApi {

    // Rankings endpoint
    @GET("rankings/{id}")
    suspend fun getRanking(
        @Path("id") id: Int,
        @Query("lang") lang: String = "de"
    ): Response<Ranking>


    // Competitor details endpoint
    @GET("competitors/{id}")
    suspend fun getCompetitorById(
        @Path("id") id: Int,
        @Query("lang") lang: String = "de"
    ): Response<CompetitorInfo>

    // GET /contests/{sportKey}/{contestKey}
    @GET("contests/{sportKey}/{contestKey}")
    suspend fun getContestDetails(
        @Path("sportKey") sportKey: String,
        @Path("contestKey") contestKey: String,
        @Query("lang") lang: String = "de"
    ): Response<ContestDetails>

    // GET /eventItems
    @GET("eventItems")
    suspend fun getEventsByPhaseIds(
        @Query("phaseIds") phaseIds: String,
        @Query("lang") lang: String = "de"
    ): Response<List<EventItem>>

    // GET /competitors
    @GET("competitors")
    suspend fun getCompetitors(
        @Query("phaseId") id: String,
        @Query("lang") lang: String = "de"
    ): Response<List<Competitor>>

}
