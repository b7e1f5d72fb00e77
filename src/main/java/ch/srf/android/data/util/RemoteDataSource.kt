/*
 * Runs a suspending Retrofit call and converts the outcome into a Result, logging failures through
 * Timber before wrapping them as ErrorResult.
 */
package ch.srf.android.data.util

import retrofit2.Response
import timber.log.Timber

abstract class RemoteDataSource {
    private fun <T> error(message: String): Result<T> {
        Timber.d(message)
        return ErrorResult("Remote call has failed for a following reason: $message")
    }

    suspend fun <T> getResult(call: suspend () -> Response<T>): Result<T> =
        try {
            val response = call()

            if (response.isSuccessful) {
                // A successful response with a null body falls through to the error path.
                response.body()?.let { responseBody ->
                    return SuccessResult(responseBody)
                }
            }
            error(" ${response.code()}, ${response.message()}, ${response.raw().request.url}")
        } catch (e: Exception) {
            error(e.message ?: e.toString())
        }
}
