/*
 * Converts each kind of tracking event into one flat record that Moshi serialises, with snake_case
 * keys taken from the @Json annotations. The extension function first works out the fields every
 * record shares: the lowercased app type and business unit, a timestamp in seconds, and the
 * tracking id as cookie id. It then picks a branch by the event's runtime type, fills only the
 * fields that branch knows and leaves the rest null. Callers supply the instant, base info and
 * login state, and the function keeps no state between calls.
 */
package ch.srf.android.tracking.udp

import ch.srf.android.tracking.LoginState
import ch.srf.android.tracking.metadata.BaseInfo
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingEvent.ArbitraryPageReached
import ch.srf.android.tracking.service.TrackingEvent.Mapp
import ch.srf.android.tracking.service.TrackingEvent.NativeKeepAlive
import ch.srf.android.tracking.service.TrackingEvent.Udp
import ch.srf.android.tracking.service.TrackingEvent.WebKeepAlive
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant
import java.util.Locale
import kotlin.time.DurationUnit

@JsonClass(generateAdapter = true)
data class UdpEvent(
        @Json(name = "schema_version") val schemaVersion:String,
        val type:String,
        val product:String,
        @Json(name = "backend_system") val backendSystem:String,
        @Json(name = "business_unit") val businessUnit:String,
        val timestamp:Long,
        @Json(name = "cookie_id") val cookieId:String,

        @Json(name = "url") val url:String? = null,
        @Json(name = "page_urn") val pageUrn:String? = null,
        @Json(name = "item_urn") val itemUrn:String? = null,
        @Json(name = "content_id") val contentId:String? = null,
        @Json(name = "content_title_pretty") val contentTitlePretty:String? = null,
        @Json(name = "content_publication_datetime") val contentPublicationDatetime:String? = null,
        @Json(name = "content_category_1") val contentCategory1:String? = null,
        @Json(name = "show_name") val showName:String? = null,
        @Json(name = "episode_name") val episodeName:String? = null,
        @Json(name = "action_source") val actionSource:String? = null,
        @Json(name = "action_type") val actionType:String? = null,
        @Json(name = "action_element") val actionElement:String? = null,
        @Json(name = "action_name") val actionName:String? = null,
        @Json(name = "action_value") val actionValue:String? = null,
        @Json(name = "action_location") val actionLocation:String? = null,
        @Json(name = "user_id") val userId:String?
)

/**
 * Fixed values written into every record, whatever the event type.
 */
private val product = "app"

private val schemaVersion = "0.1.0"

/**
 * Builds the record from the event plus context from the caller; the timestamp, base info and
 * login state are read once and shared by all branches.
 */
internal fun TrackingEvent.toUdpEvent(
    timestamp: Instant,
    baseInfo: BaseInfo,
    loginState: LoginState
): UdpEvent {
    val appType = baseInfo.appMetaData.appType.value.lowercase(Locale.ROOT)
    val businessUnit = baseInfo.businessUnit.value.lowercase(Locale.ROOT)
    // Integer division truncates toward zero: 1_700_000_000_999 ms gives 1_700_000_000 s, and
    // -1_500 ms before the epoch gives -1, not -2.
    val timestampSeconds = timestamp.toEpochMilli() / 1000
    // The tracking id goes out in its toString form, so the cookie_id format is whatever that
    // toString returns.
    val cookieId = baseInfo.trackingId.toString()
    // This when has no else branch, so it compiles only while these checks cover every
    // TrackingEvent subtype. Mapp turns a missing source, type or name into "unknown" but keeps a
    // null value. Both keep-alive kinds report elapsed time in whole seconds with the fraction
    // dropped, so 90.7 s becomes "90". ArbitraryPageReached sends the page index as text and
    // reuses the content id description as its title.
    return when (this) {
        is Mapp -> UdpEvent(
            schemaVersion = schemaVersion,
            type = "action_event",
            product = product,
            backendSystem = appType,
            businessUnit = businessUnit,
            timestamp = timestampSeconds,
            cookieId = cookieId,
            actionSource = data.event_source ?: "unknown",
            actionType = data.event_type ?: "unknown",
            actionName = data.event_name ?: "unknown",
            actionValue = data.event_value,
            userId = loginState.userId
        )

        is Udp -> UdpEvent(
            schemaVersion = schemaVersion,
            type = "ui_event",
            product = product,
            backendSystem = appType,
            businessUnit = businessUnit,
            timestamp = timestampSeconds,
            cookieId = cookieId,
            url = pageUrlLike,
            pageUrn = metaData.page_urn,
            itemUrn = data.itemUrn,
            contentId = metaData.content_id,
            contentTitlePretty = metaData.content_title_pretty,
            contentPublicationDatetime = metaData.content_publication_datetime,
            contentCategory1 = metaData.content_category_1,
            showName = data.showName,
            episodeName = data.episodeName,
            actionSource = data.actionSource,
            actionType = data.actionType,
            actionElement = data.actionElement,
            actionName = data.actionName,
            actionValue = data.actionValue,
            actionLocation = data.actionLocation,
            userId = loginState.userId
        )

        is WebKeepAlive -> UdpEvent(
            schemaVersion = schemaVersion,
            type = "inactive_event",
            product = product,
            backendSystem = appType,
            businessUnit = businessUnit,
            timestamp = timestampSeconds,
            cookieId = cookieId,
            url = pageUrlLike,
            pageUrn = metaData.page_urn,
            contentId = metaData.content_id,
            contentTitlePretty = metaData.content_title_pretty,
            contentPublicationDatetime = metaData.content_publication_datetime,
            contentCategory1 = metaData.content_category_1,
            actionSource = metaData.content_page_type,
            actionType = "second_value",
            actionName = "keep_alive",
            actionValue = elapsedTime.toLong(DurationUnit.SECONDS).toString(),
            userId = loginState.userId
        )

        is NativeKeepAlive -> UdpEvent(
            schemaVersion = schemaVersion,
            type = "inactive_event",
            product = product,
            backendSystem = appType,
            businessUnit = businessUnit,
            timestamp = timestampSeconds,
            cookieId = cookieId,
            contentId = contentId.description,
            actionSource = "App-Page",
            actionType = "second_value",
            actionName = "keep_alive",
            actionValue = elapsedTime.toLong(DurationUnit.SECONDS).toString(),
            userId = loginState.userId
        )

        is ArbitraryPageReached -> UdpEvent(
            schemaVersion = schemaVersion,
            type = "ui_event",
            product = product,
            backendSystem = appType,
            businessUnit = businessUnit,
            timestamp = timestampSeconds,
            cookieId = cookieId,
            contentId = contentId.description,
            contentTitlePretty = contentId.description,
            actionSource = "App-Page",
            actionType = "screen_index",
            actionName = "scroll",
            actionValue = currentPageIndex.toString(),
            userId = loginState.userId
        )
    }
}
