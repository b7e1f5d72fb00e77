/*
 * Wires the sport API: a single ApiClient on the sport host and version 1 path, from which the
 * event item, navigation and team services are all created, so they share its base URL and HTTP
 * setup.
 */
package ch.srf.sport.di

import ch.srf.sport.config.ConfigClient
import ch.srf.sport.event.swisstxt.EventItemApi
import ch.srf.sport.sport.api.NavigationApi
import ch.srf.sport.sport.infrastructure.ApiClient
import ch.srf.sport.team.swisstxt.TeamApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
object SportApiModule {

    /**
     * Gets the same unqualified builder as EventApiModule; this ApiClient is a separate class from
     * the event one, so both can be singletons.
     */
    @Provides
    @Singleton
    fun provideApiClient(
        httpClientBuilder: OkHttpClient.Builder,
        configClient: ConfigClient
    ): ApiClient {
        val url = "https://${configClient.sportApiHost}/v1/"
        return ApiClient(
            baseUrl = url,
            okHttpClientBuilder = httpClientBuilder
        )
    }

    @Provides
    @Singleton
    fun provideEventItemApi(apiClient: ApiClient): EventItemApi =
        apiClient.createService(EventItemApi::class.java) as EventItemApi

    @Provides
    @Singleton
    fun provideNavigationApi(apiClient: ApiClient): NavigationApi =
        apiClient.createService(NavigationApi::class.java) as NavigationApi

    @Provides
    @Singleton
    fun provideTeamApi(apiClient: ApiClient): TeamApi =
        apiClient.createService(TeamApi::class.java) as TeamApi
}
