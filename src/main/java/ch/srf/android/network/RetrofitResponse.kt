/*
 * Returns the body of a 2xx Retrofit response. Otherwise it throws HttpException, or
 * KotlinNullPointerException when the body is null.
 */
package ch.srf.android.network

import kotlin.KotlinNullPointerException
import retrofit2.HttpException
import retrofit2.Response

fun <T> Response<T>.parseBody(): T {
    if (!isSuccessful) {
        throw HttpException(this)
    }
    return body() ?: throw KotlinNullPointerException("Response was null but response body type was declared as non-null")
}
