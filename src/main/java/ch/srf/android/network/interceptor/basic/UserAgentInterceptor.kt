/*
 * Sets the User-Agent header on every request to the fixed string given at construction and logs
 * that string at debug level.
 */
package ch.srf.android.network.interceptor.basic

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class UserAgentInterceptor(private val userAgent: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        Timber.d("Apply User Agent: $userAgent")
        // `header()` replaces any existing User-Agent value instead of adding a second one.
        return chain.proceed(
            chain.request()
                .newBuilder()
                .header("User-Agent", userAgent)
                .build()
        )
    }
}
