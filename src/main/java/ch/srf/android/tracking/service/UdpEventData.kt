/*
 * Holds one event record: a required action name plus eight optional strings, each null by
 * default, read and written as JSON through Moshi.
 */
package ch.srf.android.tracking.service

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UdpEventData(
    val actionName: String,
    val actionSource: String? = null,
    val actionType: String? = null,
    val actionElement: String? = null,
    val actionValue: String? = null,
    val actionLocation: String? = null,
    val itemUrn: String? = null,
    val showName: String? = null,
    val episodeName: String? = null
)
