/*
 * Contest with a key and name; competitors default to an empty list when absent.
 */
package ch.srf.sport.more.push.swisstxt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PushContest(
    val key: String,
    val name: String,
    val competitors: List<PushCompetitor> = emptyList()
)
