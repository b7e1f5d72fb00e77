package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// Helper model for related content
@JsonClass(generateAdapter = true)
data class ILRelatedContent(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "url") val url: String,
    @Json(name = "lead") val lead: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "contentType") val contentType: String? = null,
    @Json(name = "isExternal") val isExternal: Boolean? = null
)
