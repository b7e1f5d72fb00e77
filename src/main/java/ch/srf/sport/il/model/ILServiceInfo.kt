/*
 * Describes a service by three required strings, name, domainObject and path, plus an optional
 * list of pagination queries that defaults to null.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILServiceInfo(
    @Json(name = "name") val name: String,
    @Json(name = "domainObject") val domainObject: String,
    @Json(name = "path") val path: String,
    @Json(name = "validPaginationQueries") val validPaginationQueries: List<String>? = null,
)
