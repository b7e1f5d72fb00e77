/*
 * Holds a topic list that defaults to null when JSON omits it.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILTopicList(
    @Json(name = "topicList")
    val topicList: List<ILTopic>? = null
)
