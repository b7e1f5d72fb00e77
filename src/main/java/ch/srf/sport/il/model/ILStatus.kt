/*
 * Wraps an optional ILErrorStatus read from the JSON key status.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILStatus(
	@Json(name = "status") val status: ILErrorStatus? = null
)
