/*
 * Holds an optional list of module configs from the moduleConfigList key, defaulting to null.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ILModuleConfigList(
    @Json(name = "moduleConfigList")
    val moduleConfigList: List<ILModuleConfig>? = null,
)
