/*
 * Adds an Authorization header made by Credentials.basic to each request, replacing any existing
 * one, then passes the request on. Credentials.basic encodes the user and password as ISO-8859-1
 * by default.
 */
package ch.srf.android.network.interceptor

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds HTTP basic authentication with the given user and password to every request.
 */
class BasicAuthInterceptor(private val user: String, private val password: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request()
                .newBuilder()
                .header("Authorization", Credentials.basic(user, password))
                .build()
        )
}
