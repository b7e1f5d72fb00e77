/*
 * Builds Retrofit service implementations on top of OkHttp. The constructor fixes the base URL,
 * call adapters and converters, and lazy properties assemble the Retrofit and OkHttp builders on
 * first use. createService combines them. Because the Retrofit builder captures baseUrl on its
 * first access, a later change to baseUrl is not seen by services created afterwards.
 */
package ch.srf.sport.event.infrastructure

import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 *
 * API client who interact with the backend services.
 */
class ApiClient(
    var baseUrl: String = defaultBasePath,
    private val okHttpClientBuilder: OkHttpClient.Builder? = null,
    serializerBuilder: Moshi.Builder = Serializer.moshiBuilder,
    val callAdapterFactories: List<CallAdapter.Factory> = listOf(),
    private val converterFactories: List<Converter.Factory> = listOf(
        ScalarsConverterFactory.create(),
        MoshiConverterFactory.create(serializerBuilder.build())
    )
) {
    
    private val retrofitBuilder: Retrofit.Builder by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .let {
                callAdapterFactories.fold(it) { builder, factory ->
                    builder.addCallAdapterFactory(factory)
                }
            }
            .let {
                // Retrofit tries converter factories in the order added, so the scalars factory
                // handles String and primitive bodies before Moshi takes the rest.
                converterFactories.fold(it) { builder, factory ->
                    builder.addConverterFactory(factory)
                }
            }
    }
    

    private val clientBuilder: OkHttpClient.Builder by lazy {
        // When the caller supplies a builder, it is used as is and the logging default is never
        // created.
        okHttpClientBuilder ?: defaultClientBuilder
    }
    
    private val defaultClientBuilder: OkHttpClient.Builder by lazy {
        OkHttpClient().newBuilder()
            .addInterceptor(
                HttpLoggingInterceptor(
                    object : HttpLoggingInterceptor.Logger {
                        private val logger by lazy { HttpLoggingInterceptor.Logger { msg -> println(msg) } }

                        // URLs containing these parts are logged without their query string
                        private val hiddenParts = listOf("logos", "teamLogos")


                        override fun log(message: String) {
                            val filteredMessage = message.replaceLogos()
                            logger.log(filteredMessage.sanitized())
                        }

                        // Splits on single spaces and matches case-sensitively. For example, "GET
                        // /x/logos/a.png?w=1" becomes "GET /x/logos/a.png (truncated URL)".
                        fun String.replaceLogos(): String {
                            return split(" ").map {
                                if (hiddenParts.none { p -> it.contains(p) }) it
                                else it.split("?")[0] + " (truncated URL)"
                            }.joinToString(" ")
                        }

                        // Appends " ..." after each run of non-space characters that starts with
                        // http: or https:.
                        private fun String.sanitized(): String =
                            replace(
                                Regex("(https?:\\S+)"),
                                "$1 ..."
                            )
                    }
                ).apply {
                    // BODY level logs headers and bodies of requests and responses.
                    level = HttpLoggingInterceptor.Level.BODY
                }
            )
    }

    init {
        LinkedHashMap<String, Interceptor>()
        // Retrofit rejects a base URL whose path lacks a trailing slash, so one is appended before
        // the lazy builder reads it.
        if(!baseUrl.endsWith("/"))
            baseUrl += "/"
    }
    
    /**
     * Create an implementation of the API endpoints defined by the [service] interface.
     *
     * @param service The ApiService interface to implement.
     * @return Implementation of [T]
     */
    fun <T : Any> createService(service: Class<T>): T {
        // Each call builds a new OkHttpClient and Retrofit instance from the shared builders.
        return retrofitBuilder.callFactory(clientBuilder.build()).build().create(service)
    }
    
    companion object {
        /**
         * Read once on first access: the system property named by baseUrlKey overrides the
         * built-in fallback.
         */
        val defaultBasePath: String by lazy {
            System.getProperties().getProperty(baseUrlKey, "https://api.example/integrationlayer/2.0/")
        }
        const val baseUrlKey = "ch.srf.sport.event.baseUrl"
    }
}
