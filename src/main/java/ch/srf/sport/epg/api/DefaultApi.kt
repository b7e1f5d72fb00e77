package ch.srf.sport.epg.api

import ch.srf.sport.epg.model.EpgGetEpgEvents200ResponseInner
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Relative "{day}" paths resolve against the client's base URL, which must end in "/" so the day
 * is appended rather than replacing the last segment.
 */
interface DefaultApi {
    /**
     * Fetches the EPG events of a day.
     *
     * @param day The day for which EPG events are fetched.
     * @return [Response]<[List<EpgGetEpgEvents200ResponseInner>]>
     */
    @GET("{day}")
    suspend fun getEpgEvents(@Path("day") day: kotlin.String): Response<List<EpgGetEpgEvents200ResponseInner>>

}
