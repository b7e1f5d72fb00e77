/*
 * Adds three network interceptors to an OkHttp builder and maps the module's own log level enum
 * onto OkHttp's logging levels. Network interceptors run in the order they are added. Each request
 * is therefore first logged to Crashlytics, then logged at the chosen level, and only then given
 * its User-Agent header.
 */
package ch.srf.android.network.interceptor.basic

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

fun OkHttpClient.Builder.addBasicInterceptors(
    userAgent: String,
    httpLoggingLevel: HttpLoggingLogLevel = HttpLoggingLogLevel.Basic
): OkHttpClient.Builder = this.apply {
    addNetworkInterceptor(CrashlyticsRequestLoggerInterceptor())
    addNetworkInterceptor(
        HttpLoggingInterceptor().apply { level = httpLoggingLevel.httpLoggingInterceptorLevel }
    )
    // This is added last, so the header it sets is not seen by the two interceptors above it.
    addNetworkInterceptor(UserAgentInterceptor(userAgent))
}

/**
 * A `when` used as an expression must be exhaustive, so adding a constant to the enum fails to
 * compile until it is mapped here.
 */
private val HttpLoggingLogLevel.httpLoggingInterceptorLevel: HttpLoggingInterceptor.Level
    get() = when (this) {
        HttpLoggingLogLevel.None -> HttpLoggingInterceptor.Level.NONE
        HttpLoggingLogLevel.Basic -> HttpLoggingInterceptor.Level.BASIC
        HttpLoggingLogLevel.Headers -> HttpLoggingInterceptor.Level.HEADERS
        HttpLoggingLogLevel.Body -> HttpLoggingInterceptor.Level.BODY
    }
