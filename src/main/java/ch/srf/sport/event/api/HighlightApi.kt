/*
 * Declares one Retrofit endpoint for highlights of a client and its event item ids. Both go into
 * the path, where Retrofit URL-encodes them; null query arguments are dropped.
 */
package ch.srf.sport.event.api

import ch.srf.sport.event.model.EventHighlight
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface HighlightApi {
    /**
     * GET highlights/{clients}/byEventItemId/{eids}
     */
    @GET("highlights/{clients}/byEventItemId/{eids}")
    suspend fun highlightsClientsByEventItemIdEidsGet(
        @Path("clients") clients: String,
        @Path("eids") eids: String,
        @Query("vector") vector: String?,
        @Query("filter") filter: String?,
        @Query("parentId") parentId: String?
    ): Response<List<EventHighlight>>

}
