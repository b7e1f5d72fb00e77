package ch.srf.sport.sport.api

import ch.srf.sport.sport.model.SportApiCoreModelsNavigationSport
import ch.srf.sport.sport.model.SportSwisstxtSportServiceBackendModelEnumsLanguage

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit omits a query parameter whose value is null, so passing null for lang or mode drops it
 * from the request.
 */
interface NavigationApi {
    /**
     * Loads the navigation sports for the given language and mode.
     *
     * @param `lang` 
     * @param `mode` 
     */
    @GET("navigation")
    suspend fun navigationGet(@Query("lang") `lang`: SportSwisstxtSportServiceBackendModelEnumsLanguage?, @Query("mode") `mode`: String?): Response<List<SportApiCoreModelsNavigationSport>>

}
