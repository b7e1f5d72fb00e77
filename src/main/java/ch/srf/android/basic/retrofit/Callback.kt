/*
 * Adapts Retrofit's two-method callback to Consumer objects: it packs the call with its response
 * or its error into a Pair and passes that Pair to the matching consumer.
 */
package ch.srf.android.basic.retrofit

import ch.srf.android.basic.Consumer
import retrofit2.Call
import retrofit2.Response

/**
 * A wrapper for [retrofit2.Callback] which allows to implement the interface as a lambda (Java 8).
 */
class Callback<T>(
        private var onResponse: Consumer<Pair<Call<T>, Response<T>>>,
        private var onFailure: Consumer<Pair<Call<T>, Throwable>>?
) : retrofit2.Callback<T> {


    override fun onResponse(call: Call<T>, response: Response<T>) {
        onResponse.accept(Pair(call, response))
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // If no failure consumer was given, the error is dropped silently.
        onFailure?.accept(Pair(call, t))
    }


    companion object {

        /**
         * Unlike the constructor, this factory requires a failure consumer.
         */
        fun <T> of(
            onResponse: Consumer<Pair<Call<T>, Response<T>>>,
            onFailure: Consumer<Pair<Call<T>, Throwable>>
        ): Callback<T> {
            return Callback(onResponse, onFailure)
        }
    }
}
