/*
 * Turns a page view, plus the time, navigation event, base app/device info, user settings and
 * login state, into one flat page impression record for JSON encoding. The extension function
 * picks one of two branches depending on whether the page view is native or web. Both branches
 * fill the same shared device, app, user and navigation fields, using the file-level constants and
 * the locale tag helper. Native pages build their content fields from the content id and
 * categories. Web pages copy their content fields from the page metadata. No state is kept between
 * calls.
 */
package ch.srf.android.tracking.udp

import ch.srf.android.tracking.LoginState
import ch.srf.android.tracking.UserSettingsInfo
import ch.srf.android.tracking.metadata.BaseInfo
import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.modLevel2
import ch.srf.android.tracking.service.modLevel3
import ch.srf.android.tracking.service.modLevel4
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant
import java.util.Locale
import kotlin.text.toIntOrNull

@JsonClass(generateAdapter = true)
data class UdpPageImpression(
    @Json(name = "schema_version") val schemaVersion: String,
    val type: String,
    val product: String,
    @Json(name = "backend_system") val backendSystem: String,
    @Json(name = "business_unit") val businessUnit: String,
    @Json(name = "cookie_id") val cookieId: String,
    @Json(name = "page_urn") val pageUrn: String? = null,
    val timestamp: Long,
    @Json(name = "user_agent") val userAgent: String,
    @Json(name = "screen_resolution") val screen_resolution: String = "0",
    @Json(name = "content_id") val contentId: String,
    @Json(name = "content_title") val contentTitle: String?,
    @Json(name = "content_title_pretty") val contentTitlePretty: String?,
    @Json(name = "content_category_1") val contentCategory1: String?,
    @Json(name = "content_category_2") val contentCategory2: String?,
    @Json(name = "content_category_3") val contentCategory3: String? = null,
    @Json(name = "content_category_4") val contentCategory4: String? = null,
    @Json(name = "content_page_type") val contentPageType: String?,
    @Json(name = "content_page_elements") val contentPageElements: String? = null,
    @Json(name = "content_publication_datetime") val contentPublicationDatetime: String? = null,
    @Json(name = "content_modification_datetime") val contentModificationDatetime: String? = null,
    @Json(name = "content_publication_version") val contentPublicationVersion: Int? = null,
    @Json(name = "navigation_level_1") val navigationLevel1: String? = null,
    @Json(name = "navigation_level_2") val navigationLevel2: String? = null,
    @Json(name = "navigation_level_3") val navigationLevel3: String? = null,
    @Json(name = "navigation_level_4") val navigationLevel4: String? = null,
    @Json(name = "navigation_path_srg_mod_1") val navigationPathSrgMod1: String? = null,
    @Json(name = "navigation_path_srg_mod_2") val navigationPathSrgMod2: String? = null,
    @Json(name = "navigation_path_srg_mod_3") val navigationPathSrgMod3: String? = null,
    @Json(name = "navigation_path_srg_mod_4") val navigationPathSrgMod4: String? = null,
    @Json(name = "datepicker_selected_date") val datepickerSelectedDate: String? = null,
    @Json(name = "user_settings") val userSettings: String,
    @Json(name = "app_version") val appVersion: String,
    @Json(name = "device_model_version") val deviceModelVersion: String,
    @Json(name = "app_build_id") val appBuildId: Int,
    val language: String,
    val runtime: String,
    @Json(name = "os_version") val osVersion: String,
    @Json(name = "ab_test_group") val abTestGroup: String,
    @Json(name = "user_id") val userId: String?,
)

/**
 * Sent unchanged in every page impression, both for native and web pages, so the receiving side
 * can tell which payload layout to expect.
 */
private const val schemaVersion = "0.1.0"

/**
 * Event type tag shared by both page view branches.
 */
private const val type = "page_view"

/**
 * Product tag shared by both page view branches.
 */
private const val product = "app"

/**
 * Joins language and country with a hyphen, e.g. German in Switzerland gives "de-CH". A locale
 * without a country yields a trailing hyphen such as "de-", not a bare "de".
 */
private fun Locale.toIetfBcp47LanguageTag(): String = "$language-$country"

/**
 * Maps a page view to the payload posted to the page view endpoint. Native pages derive name,
 * title and pretty title from the content id and categories; web pages copy the page metadata.
 * Both share the device, app, user and navigation fields, which must be kept in step when either
 * branch changes.
 */
fun PageView.toUdpPageImpression(
    timestamp: Instant,
    navigationEvent: NavigationEvent?,
    baseInfo: BaseInfo,
    userSettingsInfo: UserSettingsInfo,
    loginState: LoginState
) = when (this) {
    is PageView.Native -> UdpPageImpression(
        schemaVersion = schemaVersion,
        type = type,
        product = product,
        backendSystem = baseInfo.appMetaData.appType.value.lowercase(),
        businessUnit = baseInfo.businessUnit.value.lowercase(),
        language = baseInfo.deviceMetaData.language.toIetfBcp47LanguageTag(),
        cookieId = baseInfo.trackingId.toString(),
        timestamp = timestamp.toEpochMilli(),
        userAgent = baseInfo.webtrekkAppMetaData.userAgent,
        navigationLevel1 = this.navLevel1?.route,
        contentId = this.contentId.description,
        contentTitle = this.contentCategory,
        contentTitlePretty = this.contentCategory2 ?: this.contentId.description,
        contentCategory1 = this.contentCategory3,
        contentCategory2 = null,
        contentPageType = "App-Page",
        navigationPathSrgMod1 = navigationEvent?.modLevel1,
        navigationPathSrgMod2 = navigationEvent?.modLevel2,
        navigationPathSrgMod3 = navigationEvent?.modLevel3,
        navigationPathSrgMod4 = navigationEvent?.modLevel4,
        userSettings = userSettingsInfo.toString(),
        appVersion = baseInfo.appMetaData.appVersion,
        deviceModelVersion = baseInfo.deviceMetaData.modelVersion,
        osVersion = baseInfo.deviceMetaData.osVersion,
        appBuildId = baseInfo.appMetaData.buildNumber,
        runtime = baseInfo.deviceMetaData.runtime.value,
        abTestGroup = baseInfo.abTestGroup,
        userId = loginState.userId
    )

    is PageView.Web -> UdpPageImpression(
        schemaVersion = schemaVersion,
        type = type,
        product = product,
        backendSystem = baseInfo.appMetaData.appType.value.lowercase(),
        businessUnit = baseInfo.businessUnit.value.lowercase(),
        language = baseInfo.deviceMetaData.language.toIetfBcp47LanguageTag(),
        cookieId = baseInfo.trackingId.toString(),
        timestamp = timestamp.toEpochMilli(),
        userAgent = baseInfo.webtrekkAppMetaData.userAgent,
        pageUrn = this.metaData.page_urn,
        contentId = this.metaData.content_id ?: "unknown", // FIXME is this really a sensible default value?
        contentTitle = this.metaData.content_title,
        contentTitlePretty = this.metaData.content_title_pretty,
        contentCategory1 = this.metaData.content_category_1,
        contentCategory2 = this.metaData.content_category_2,
        contentCategory3 = this.metaData.content_category_3,
        contentCategory4 = this.metaData.content_category_4,
        contentPageType = this.metaData.content_page_type,
        contentPageElements = this.metaData.content_page_elements,
        contentPublicationDatetime = this.metaData.content_publication_datetime,
        contentModificationDatetime = this.metaData.content_modification_datetime,
        contentPublicationVersion = this.metaData.content_publication_version?.toIntOrNull(),
        navigationLevel1 = this.navLevel1?.route,
        navigationPathSrgMod1 = navigationEvent?.modLevel1,
        navigationPathSrgMod2 = navigationEvent?.modLevel2,
        navigationPathSrgMod3 = navigationEvent?.modLevel3,
        navigationPathSrgMod4 = navigationEvent?.modLevel4,
        userSettings = userSettingsInfo.toString(),
        appVersion = baseInfo.appMetaData.appVersion,
        deviceModelVersion = baseInfo.deviceMetaData.modelVersion,
        osVersion = baseInfo.deviceMetaData.osVersion,
        appBuildId = baseInfo.appMetaData.buildNumber,
        runtime = baseInfo.deviceMetaData.runtime.value,
        abTestGroup = baseInfo.abTestGroup,
        userId = loginState.userId
    )
}
