/*
 * Provides the tracking HTTP stack to Dagger. It builds a singleton Retrofit service for the
 * configured host whose requests carry a user agent derived from app metadata. It also provides an
 * unscoped client that combines that service with the config and a UTC clock.
 */
package ch.srf.android.tracking.mapp

import ch.srf.android.network.interceptor.basic.addBasicInterceptors
import ch.srf.android.tracking.metadata.AppMetaData
import ch.srf.android.tracking.metadata.toUserAgent
import dagger.Module
import dagger.Provides
import java.time.Clock
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

@Module
object MappModule {
    @Provides
    @Singleton
    fun provideMappService(
        converterFactory: Converter.Factory,
        appMetaData: AppMetaData,
        mappConfig: MappConfig,
    ): MappService {
        val probePackagePrefixes = listOf(
            "ch.srf.android.tracking",
        )
        val userAgent = appMetaData.toUserAgent(probePackagePrefixes)
        val httpClient = OkHttpClient.Builder()
            .addBasicInterceptors(userAgent = userAgent.value)
            .build()

        // The config supplies only the host; the scheme and the trailing slash Retrofit requires
        // are added here.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://${mappConfig.host}/")
            .addConverterFactory(converterFactory)
            .client(httpClient)
            .build()

        return retrofit.create(MappService::class.java)
    }

    /**
     * Unscoped, so each injection gets a new MappClient, all sharing the singleton service.
     */
    @Provides
    fun provideMappClient2(service: MappService, config: MappConfig): MappClient =
        MappClient(
            service = service,
            config = config,
            clock = Clock.systemUTC(),
        )
}
