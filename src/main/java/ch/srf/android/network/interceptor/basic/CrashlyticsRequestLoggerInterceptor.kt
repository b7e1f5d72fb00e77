/*
 * Writes each request's URL to the Crashlytics log, then passes the unchanged request on. A later
 * crash report then shows the URLs requested before it.
 */
package ch.srf.android.network.interceptor.basic

import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.Interceptor
import okhttp3.Response

internal class CrashlyticsRequestLoggerInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        FirebaseCrashlytics.getInstance().log("Request URL: ${chain.request().url}")
        return chain.proceed(chain.request())
    }
}
