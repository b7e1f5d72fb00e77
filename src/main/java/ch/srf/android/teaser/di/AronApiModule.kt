/*
 * Dagger module that builds one singleton ApiClient from the teaser base URL and OkHttp builder,
 * then creates MobileApi from that client.
 */
package ch.srf.android.teaser.di

import ch.srf.android.teaser.aron.api.MobileApi
import ch.srf.android.teaser.aron.infrastructure.ApiClient
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
object AronApiModule {

    /**
     * Dagger reports a compile-time error if either qualified input has no binding.
     */
    @Provides
    @Singleton
    @AaronApiClient
    fun provideApiClient(
        @TeaserOkHttpClientBuilder httpClientBuilder: OkHttpClient.Builder,
        @TeaserBaseUrl teaserBaseUrl: String,
    ): ApiClient = ApiClient(teaserBaseUrl, httpClientBuilder)

    @Provides
    @Singleton
    fun provideMobileApi(@AaronApiClient apiClient: ApiClient): MobileApi =
        apiClient.createService(MobileApi::class.java)
}
