/*
 * Wraps a nullable list of ILUseCase read from the useCaseList key.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILUseCaseList (
    @Json(name = "useCaseList") val useCaseList: List<ILUseCase>? = null
)
