@file:JvmName("ResponseExtKt")

package ch.srf.android.teaser.aron.infrastructure

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import retrofit2.Response

/**
 * Parses the error body of this response as [T], or returns null if there is no error body.
 */
@Throws(JsonDataException::class)
inline fun <reified T> Response<*>.getErrorResponse(serializerBuilder: Moshi.Builder = Serializer.moshiBuilder): T? {
    // Builds a new Moshi on each call, so adapters added to the builder after Serializer.moshi was
    // first built still apply here.
    val serializer = serializerBuilder.build()
    val reader = errorBody()?.source()
    if (reader != null) {
        // Throws JsonDataException when the body doesn't match T.
        return serializer.adapter(T::class.java).fromJson(reader)
    }
    return null
}
