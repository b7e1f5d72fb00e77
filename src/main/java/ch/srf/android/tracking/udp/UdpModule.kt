/*
 * Provides one app-wide UdpService, created by Retrofit over an OkHttp client that adds the basic
 * interceptors with the tracking user agent.
 */
package ch.srf.android.tracking.udp

import ch.srf.android.network.interceptor.basic.addBasicInterceptors
import ch.srf.android.tracking.metadata.AppMetaData
import ch.srf.android.tracking.metadata.toUserAgent
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

@Module
object UdpModule {

    @Provides
    @Singleton
    fun provideUdpService(
        converterFactory: Converter.Factory,
        appMetaData: AppMetaData,
        udpConfig: UdpConfig
    ): UdpService {

        val userAgent = appMetaData.toUserAgent(
            listOf("ch.srf.android.tracking")
        )

        val okHttpClient = OkHttpClient.Builder()
            .addBasicInterceptors(userAgent.value)
            .build()

        // Requests resolve against https on udpConfig.host; the trailing slash is needed because
        // Retrofit rejects base URLs that do not end in '/'.
        return Retrofit.Builder()
            .baseUrl("https://${udpConfig.host}/")
            .addConverterFactory(converterFactory)
            .client(okHttpClient)
            .build()
            .create(UdpService::class.java)
    }
}
