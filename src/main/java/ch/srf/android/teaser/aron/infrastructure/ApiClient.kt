/*
 * Builds Retrofit services for one base URL. The URL is normalised at construction, and the
 * Retrofit and OkHttp builders are created lazily. Each service comes from fresh builds of both.
 */
package ch.srf.android.teaser.aron.infrastructure

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Retrofit client of the teaser (mobile) API: AronApiModule builds it from the teaser base URL and
 * the teaser OkHttp builder, and creates MobileApi from it.
 */
class ApiClient(
    var baseUrl: String,
    val okHttpClientBuilder: OkHttpClient.Builder? = null,
    serializerBuilder: Moshi.Builder = Serializer.moshiBuilder,
    val converterFactories: List<Converter.Factory> = listOf(
        ScalarsConverterFactory.create(),
        MoshiConverterFactory.create(serializerBuilder.build())
    )
) {
    /**
     * A base URL ending in "v1" becomes one ending in "v1/"; one already ending in '/' is kept.
     */
    init {
        // Retrofit requires a base URL that ends in '/'.
        if (baseUrl.lastOrNull() != '/') baseUrl = "$baseUrl/"
    }

    /**
     * The base URL is read on first use; later changes to baseUrl are not seen.
     */
    val retrofitBuilder: Retrofit.Builder by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .apply { converterFactories.forEach { addConverterFactory(it) } }
    }

    val clientBuilder: OkHttpClient.Builder by lazy { okHttpClientBuilder ?: OkHttpClient.Builder() }

    /**
     * Each call builds a new OkHttpClient and Retrofit, sharing only the builders.
     */
    fun <S> createService(serviceClass: Class<S>): S =
        retrofitBuilder.client(clientBuilder.build()).build().create(serviceClass)
}
