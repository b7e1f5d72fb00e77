/*
 * The push settings payload, made of incident and contest lists, both required.
 */
package ch.srf.sport.more.push.swisstxt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PushSettingsResponse(val incidents: List<PushIncident>, val contests: List<PushContest>)
