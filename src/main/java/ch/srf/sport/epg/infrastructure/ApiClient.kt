/*
 * Builds the Retrofit and OkHttp builders for the EPG API. The base URL comes from the constructor
 * or a system property and gets a trailing slash at construction. Both builders are made lazily on
 * first access, so later changes to baseUrl are not seen by an already built builder.
 */
package ch.srf.sport.epg.infrastructure

import android.util.Log
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ApiClient(
    var baseUrl: String = defaultBasePath,
    val okHttpClientBuilder: OkHttpClient.Builder? = null
) {

    companion object {
        @JvmField
        val baseUrlKey = "ch.srf.sport.epg.baseUrl"

        @JvmStatic
        val defaultBasePath: String by lazy {
            // Read once per process; if the system property is unset, the fallback URL is used.
            System.getProperties().getProperty(baseUrlKey, "https://somedomain/epg/")
        }

    }

    private val callAdapterFactories: List<CallAdapter.Factory> = listOf()

    /**
     * Retrofit tries converters in the order added, so the scalars converter gets first pick ahead
     * of Moshi.
     */
    private val converterFactories: List<Converter.Factory> = listOf(ScalarsConverterFactory.create(), MoshiConverterFactory.create(Serializer.moshiBuilder.build()))

    private val apiAuthorizations = mutableMapOf<String, Interceptor>()

    val retrofitBuilder: Retrofit.Builder by lazy {

        Retrofit.Builder()
            .baseUrl(baseUrl)
            .let {

                callAdapterFactories.forEach { cai ->
                    it.addCallAdapterFactory(cai)
                }

                converterFactories.forEach { cai ->
                    it.addConverterFactory(cai)
                }

                it
            }
    }

    val clientBuilder: OkHttpClient.Builder by lazy {
        // A builder passed to the constructor wins, and the logging default is then never built.
        okHttpClientBuilder ?: defaultClientBuilder
    }

    private val defaultClientBuilder: OkHttpClient.Builder by lazy {
        OkHttpClient().newBuilder().apply {
            addInterceptor(
                HttpLoggingInterceptor { message: String -> Log.d("API", message) }.apply {
                    // BODY logs headers and full request and response bodies to Logcat under the
                    // tag API.
                    level = HttpLoggingInterceptor.Level.BODY
                }
            )
        }
    }

    init {
        if (!this.baseUrl.endsWith("/"))
            this.baseUrl = "$baseUrl/"

    }

}
