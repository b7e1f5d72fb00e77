/*
 * A sport entry with a required key and name; as a data class it gets value equality.
 */
package ch.srf.sport.more.push.swisstxt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushSport(val key: String, val name: String)
