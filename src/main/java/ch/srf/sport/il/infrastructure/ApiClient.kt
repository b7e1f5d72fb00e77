/*
 * Builds Retrofit service proxies from a base URL, call adapter and converter factories, and an
 * OkHttp client builder. By default, conversion tries the scalars converter first and then Moshi,
 * and the HTTP client logs full bodies through Timber under the API tag. The lazy Retrofit builder
 * reads baseUrl once, on first use, so a baseUrl assigned after that point is ignored.
 * createService builds a fresh OkHttpClient and Retrofit on each call from the shared, lazily
 * created builders.
 */
package ch.srf.sport.il.infrastructure

import ch.srf.sport.BuildConfig
import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.create
import timber.log.Timber

class ApiClient(
    var baseUrl: String = defaultBasePath,
    val okHttpClientBuilder: OkHttpClient.Builder? = null,
    serializerBuilder: Moshi.Builder = Serializer.moshiBuilder,
    val callAdapterFactories: List<CallAdapter.Factory> = listOf(),
    val converterFactories: List<Converter.Factory> = listOf(
        ScalarsConverterFactory.create(),
        MoshiConverterFactory.create(serializerBuilder.build())
    )
) {

    companion object {
        const val baseUrlKey = "ch.srf.sport.il.baseUrl"

        @JvmStatic
        val defaultBasePath: String by lazy {
            val url = BuildConfig.ILS_API_BASE_URL
            require(url.contains("Placeholder").not()) {
                """Server URL not set, see README.md"""
            }
            url
        }
    }

    private val apiAuthorizations = mutableMapOf<String, Interceptor>()

    val retrofitBuilder: Retrofit.Builder by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .run {
                callAdapterFactories.forEach { this.addCallAdapterFactory(it) }
                this
            }
            .run {
                converterFactories.forEach { this.addConverterFactory(it) }
                this
            }
    }

    val clientBuilder: OkHttpClient.Builder by lazy {
        // When the caller supplies a builder, this path never creates the logging
        // defaultClientBuilder.
        okHttpClientBuilder ?: defaultClientBuilder
    }

    val defaultClientBuilder: OkHttpClient.Builder by lazy {
        OkHttpClient().newBuilder().also { client ->
            HttpLoggingInterceptor { message -> Timber.tag("API").i(message) }.apply {
                level = HttpLoggingInterceptor.Level.BODY
            }.also { logging ->
                client.addInterceptor(logging)
            }
        }
    }

    init {
        // Retrofit rejects a base URL whose path does not end in a slash, so "x/api" becomes
        // "x/api/"; the slash is only added here, not for values assigned later.
        if (baseUrl.lastOrNull() != '/') baseUrl = "$baseUrl/"

    }

    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified T> createService(): T {
        // Each call builds a new OkHttpClient from the shared builder and sets it on the shared
        // Retrofit.Builder, so changes made to either builder beforehand apply to services created
        // afterwards.
        val retrofit: Retrofit = retrofitBuilder.run {
            client(clientBuilder.build())
        }.build()

        return retrofit.create(T::class.java)
    }
}
