/*
 * Dagger module that builds the singleton IlApi Retrofit service from its own base URL, its own
 * OkHttp builder and the shared converter factory.
 */
package ch.srf.android.teaser.di

import ch.srf.android.teaser.IlApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

@Module
object IlApiModule {

    /**
     * Because of singleton scope, the client is built and Retrofit is created once; Retrofit
     * rejects a base URL that does not end in a slash.
     */
    @Provides
    @Singleton
    fun provideIlApi(
        converterFactory: Converter.Factory,
        @IlBaseUrl ilBaseUrl: String,
        @IlOkHttpClientBuilder clientBuilder: OkHttpClient.Builder,
    ): IlApi =
        Retrofit.Builder()
            .baseUrl(ilBaseUrl)
            .addConverterFactory(converterFactory)
            .client(clientBuilder.build())
            .build()
            .create(IlApi::class.java)
}
