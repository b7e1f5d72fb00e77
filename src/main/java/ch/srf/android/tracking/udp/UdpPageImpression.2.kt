package ch.srf.android.tracking.udp

import ch.srf.android.tracking.LoginState
import ch.srf.android.tracking.UserSettingsInfo
import ch.srf.android.tracking.metadata.BaseInfo
import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.modLevel2
import ch.srf.android.tracking.service.modLevel3
import ch.srf.android.tracking.service.modLevel4
import java.time.Instant
import java.util.Locale
import kotlin.text.toIntOrNull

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
        appType = baseInfo.appMetaData.appType.value.lowercase(),
        businessUnit = baseInfo.businessUnit.value.lowercase(),
        etfBcp47LanguageTag = baseInfo.deviceMetaData.language.toIetfBcp47LanguageTag(),
        appInstallationId = baseInfo.trackingId.toString(),
        timestamp = timestamp.toEpochMilli(),
        userAgent = baseInfo.webtrekkAppMetaData.userAgent,
        route = this.navLevel1?.route,
        contentId = this.contentId.description,
        contentIdLowercase = this.contentId.description.lowercase(),
        name = this.contentId.description,
        title = this.contentCategory,
        prettyTitle = this.contentCategory2 ?: this.contentId.description,
        category = this.contentCategory3,
        contentTypeMain = "App-Page",
        modLevel1 = navigationEvent?.modLevel1,
        modLevel2 = navigationEvent?.modLevel2,
        modLevel3 = navigationEvent?.modLevel3,
        modLevel4 = navigationEvent?.modLevel4,
        userSetting = userSettingsInfo.toString(),
        appVersion = baseInfo.appMetaData.appVersion,
        model = baseInfo.deviceMetaData.modelVersion,
        osVersion = baseInfo.deviceMetaData.osVersion,
        appBuildNumber = baseInfo.appMetaData.buildNumber,
        os = baseInfo.deviceMetaData.runtime.value,
        abTestGroup = baseInfo.abTestGroup,
        userId = loginState.userId
    )

    is PageView.Web -> UdpPageImpression(
        schemaVersion = schemaVersion,
        type = type,
        product = product,
        appType = baseInfo.appMetaData.appType.value.lowercase(),
        businessUnit = baseInfo.businessUnit.value.lowercase(),
        etfBcp47LanguageTag = baseInfo.deviceMetaData.language.toIetfBcp47LanguageTag(),
        appInstallationId = baseInfo.trackingId.toString(),
        timestamp = timestamp.toEpochMilli(),
        userAgent = baseInfo.webtrekkAppMetaData.userAgent,
        bffUrn = this.metaData.page_urn,
        contentId = this.metaData.content_id ?: "unknown", // FIXME is this really a sensible default value?
        title = this.metaData.content_title,
        prettyTitle = this.metaData.content_title_pretty,
        category = this.metaData.content_category_1,
        category2 = this.metaData.content_category_2,
        category3 = this.metaData.content_category_3,
        category4 = this.metaData.content_category_4,
        contentTypeMain = this.metaData.content_page_type,
        contentTypeFull = this.metaData.content_page_elements,
        publishDate = this.metaData.content_publication_datetime,
        modifiedDate = this.metaData.content_modification_datetime,
        version = this.metaData.content_publication_version?.toIntOrNull(),
        route = this.navLevel1?.route,
        modLevel1 = navigationEvent?.modLevel1,
        modLevel2 = navigationEvent?.modLevel2,
        modLevel3 = navigationEvent?.modLevel3,
        modLevel4 = navigationEvent?.modLevel4,
        userSetting = userSettingsInfo.toString(),
        appVersion = baseInfo.appMetaData.appVersion,
        model = baseInfo.deviceMetaData.modelVersion,
        osVersion = baseInfo.deviceMetaData.osVersion,
        appBuildNumber = baseInfo.appMetaData.buildNumber,
        os = baseInfo.deviceMetaData.runtime.value,
        abTestGroup = baseInfo.abTestGroup,
        userId = loginState.userId
    )
}
