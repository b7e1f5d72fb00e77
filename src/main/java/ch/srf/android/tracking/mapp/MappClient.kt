/*
 * Sends tracking data to a MappService by two paths: hidden events and page impressions. Each path
 * builds a page info string with toPageInfoData, timestamped from the injected Clock. It then
 * copies fields from BaseInfo, LoginState and the event or page view into one long positional
 * argument list. Page impressions split into a Web branch, which reads rich content metadata, and
 * a Native branch, which derives most fields from the content id and leaves the Web-only fields
 * null. MappClient itself holds only three read-only references, so its calls do not depend on
 * each other's order.
 */
package ch.srf.android.tracking.mapp

import ch.srf.android.tracking.LoginState
import ch.srf.android.tracking.UserSettingsInfo
import ch.srf.android.tracking.metadata.BaseInfo
import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.modLevel2
import ch.srf.android.tracking.service.modLevel3
import ch.srf.android.tracking.service.modLevel4
import java.time.Clock
import java.time.Instant

/**
 * Built from the service that receives the requests, the config that supplies envId and siteName,
 * and the Clock whose current instant becomes the timestamp in every page info string; a fixed
 * Clock therefore gives a predictable timestamp.
 */
class MappClient(
    private val service: MappService,
    private val config: MappConfig,
    private val clock: Clock,
) {
    /**
     * Sends a hidden event. Categories and title come from the event's optional metaData, and
     * type, source and name come from its data. Each of those three falls back to "unknown" when
     * null, so the service always gets non-null values for them.
     */
    suspend fun trackEvent(
        event: TrackingEvent.Mapp,
        baseInfo: BaseInfo,
        loginState: LoginState,
    ) {
        val envId = config.envId
        val siteName = config.siteName

        // metaData is optional; when it is null, every category and the title are null, and
        // toPageInfoData then builds the string from the app name and fixed parts only.
        val pageInfoData = toPageInfoData(
            baseInfo,
            Instant.now(clock),
            event.metaData?.content_category_1,
            event.metaData?.content_category_2,
            event.metaData?.content_category_3,
            event.metaData?.content_category_4,
            event.metaData?.content_title
        )

        val webtrekkTrackingId = baseInfo.trackingId.toString()
        val webtrekkAppuserAgent = baseInfo.webtrekkAppMetaData.userAgent
        val webtrekkEventtype = event.data.event_type ?: "unknown"
        val webtrekkEventSource = event.data.event_source ?: "unknown"
        val webtrekkEventName = event.data.event_name ?: "unknown"
        // Unlike the three fields above, event_value has no fallback and is passed on as it is.
        val webtrekkEventAction = event.data.event_value

        // Arguments are positional, so their order must follow the service method's parameter
        // order; loginState.value fills the last two positions.
        service.trackHiddenEvent(
            envId,
            pageInfoData,
            webtrekkTrackingId,
            webtrekkAppuserAgent,
            webtrekkEventtype,
            webtrekkEventSource,
            webtrekkEventName,
            webtrekkEventAction,
            siteName,
            loginState.userId,
            loginState.value,
            loginState.value
        )
    }

    /**
     * Sends one page impression whose fields depend on the PageView subtype. navigationEvent may
     * be null, which leaves all four mod names null. userSettingsInfo and loginState are passed on
     * the same way in both branches.
     */
    suspend fun trackPageImpression(
        pageView: PageView,
        navigationEvent: NavigationEvent?,
        baseInfo: BaseInfo,
        userSettingsInfo: UserSettingsInfo,
        loginState: LoginState,
    ) {
        // Only the Web and Native subtypes have branches here.
        when (pageView) {
            is PageView.Web -> {
                val envId = config.envId
                // The page info path is built from the same four categories and title that are
                // also sent below as separate fields.
                val pageInfoData: String = toPageInfoData(
                    baseInfo,
                    Instant.now(clock),
                    pageView.metaData.content_category_1,
                    pageView.metaData.content_category_2,
                    pageView.metaData.content_category_3,
                    pageView.metaData.content_category_4,
                    pageView.metaData.content_title
                )

                val webtrekkTrackingId = baseInfo.trackingId.toString()
                val webtrekkAppName = baseInfo.webtrekkAppMetaData.appName
                val webtrekkAppUserAgent = baseInfo.webtrekkAppMetaData.userAgent
                // These two literals match PRODUCT and BU in MappClientKt, which also appear
                // inside pageInfoData, so the fields and the page info path agree apart from case.
                val webtrekkProductName = "app"
                val webtrekkBusinessUnitName = "SRF"

                val webtrekkContentName = pageView.metaData.content_title_pretty
                val webtrekkContentCategory1 = pageView.metaData.content_category_1
                val webtrekkContentCategory2 = pageView.metaData.content_category_2
                val webtrekkContentCategory3 = pageView.metaData.content_category_3
                val webtrekkContentCategory4 = pageView.metaData.content_category_4
                // Content id and page type fall back to "unknown" and "App-Page" when the metadata
                // lacks them; the other metadata fields are passed on even when null.
                val webtrekkContentId = pageView.metaData.content_id ?: "unknown"

                val webtrekkAppTypeName: String =
                    baseInfo.appMetaData.appType.toMappSpecificName()
                val webtrekkAppRuntimeName: String = baseInfo.deviceMetaData.runtime.value
                val webtrekkPageType = pageView.metaData.content_page_type ?: "App-Page"
                val webtrekkPageElements = pageView.metaData.content_page_elements
                val webtrekkPageTags = pageView.metaData.content_tags_subject

                // The drawer name is the route of navLevel1, and it is null when navLevel1 is
                // null; the mod names come from the mod-level properties of the optional
                // navigationEvent.
                val webtrekkNavigationDrawerName = pageView.navLevel1?.route
                val webtrekkNavigationBottomNavigationName = pageView.navLevel2
                val webtrekkNavigationModName1 = navigationEvent?.modLevel1
                val webtrekkNavigationModName2 = navigationEvent?.modLevel2
                val webtrekkNavigationModName3 = navigationEvent?.modLevel3
                val webtrekkNavigationModName4 = navigationEvent?.modLevel4

                val webtrekkEventElapsedSincePublication =
                    pageView.metaData.content_elapsed_since_publication
                val webtrekkEventPublishedAt = pageView.metaData.content_publication_date
                val webtrekkEventPublishedAtConcatenated =
                    pageView.metaData.content_publication_date_concatenated
                val webtrekkEventPublishedAtTime = pageView.metaData.content_publication_time
                val webtrekkEventPublishedAtTimeConcatenated =
                    pageView.metaData.content_publication_time_concatenated
                val webtrekkEventPublishedAtDateTimeThcatenated =
                    pageView.metaData.content_publication_datetime_concatenated
                val webtrekkPublicationVersion = pageView.metaData.content_publication_version
                val webtrekkEventTitle = pageView.metaData.content_title


                val webtrekkAppDeviceBrand: String = baseInfo.deviceMetaData.modelVersion
                val webtrekkAppVersion = baseInfo.appMetaData.appVersion
                val webtrekkAppBuild = baseInfo.appMetaData.buildNumber.toString()

                // The settings field is whatever UserSettingsInfo.toString() returns, so changing
                // that method changes the tracked value.
                val webtrekkAppSetting1 = userSettingsInfo.toString()

                val userId = loginState.userId

                // Each null literal holds a position that the service expects but this branch
                // never fills; inserting or removing an argument shifts every later field into the
                // wrong parameter.
                service.trackPageImpression(
                    envId,
                    pageInfoData,
                    webtrekkTrackingId,
                    webtrekkAppUserAgent,
                    webtrekkBusinessUnitName,
                    webtrekkProductName,
                    webtrekkAppName,
                    webtrekkContentName,
                    webtrekkContentCategory1,
                    webtrekkContentCategory2,
                    webtrekkContentCategory3,
                    webtrekkContentCategory4,
                    webtrekkContentId,
                    webtrekkAppTypeName,
                    webtrekkAppRuntimeName,
                    webtrekkPageType,
                    webtrekkPageElements,
                    webtrekkPageTags,
                    null,
                    null,
                    null,
                    webtrekkNavigationDrawerName,
                    webtrekkNavigationBottomNavigationName,
                    null,
                    null,
                    null,
                    webtrekkNavigationModName1,
                    webtrekkNavigationModName2,
                    webtrekkNavigationModName3,
                    webtrekkNavigationModName4,
                    webtrekkEventElapsedSincePublication,
                    webtrekkEventPublishedAt,
                    webtrekkEventPublishedAtConcatenated,
                    webtrekkEventPublishedAtTime,
                    webtrekkEventPublishedAtTimeConcatenated,
                    webtrekkEventPublishedAtDateTimeThcatenated,
                    null,
                    null,
                    null,
                    webtrekkPublicationVersion,
                    webtrekkEventTitle,
                    webtrekkAppDeviceBrand,
                    webtrekkAppVersion,
                    null,
                    webtrekkAppBuild,
                    webtrekkAppSetting1,
                    userId,
                    loginState.value,
                    loginState.value,
                )
            }
            is PageView.Native -> {
                // Both values are always null: the first goes into the category-4 position and the
                // second into the elapsed-since-publication position, leaving those Web-only
                // fields empty for native pages.
                val mappWebtrekkContentCategory3 = null
                val mappWebtrekkEventElapsedSincePublication: String? = null
                // viewId is the lower-cased content id description; it serves as the title in the
                // page info string and as the event title, while the content name and id keep the
                // original case. For example, a description of "Home" gives the viewId "home".
                val viewId = pageView.contentId.description.lowercase()
                val envId = config.envId
                // Category 2 falls back to the content id description when contentCategory2 is
                // null. Categories 3 and 4 are passed as null here even though contentCategory3 is
                // sent as a separate field below, so it never appears in the page info path.
                val pageInfoData: String = toPageInfoData(
                    baseInfo,
                    Instant.now(clock),
                    pageView.contentCategory,
                    pageView.contentCategory2 ?: pageView.contentId.description,
                    null,
                    null,
                    viewId
                )

                val webtrekkTrackingId = baseInfo.trackingId.toString()
                val webtrekkAppName = baseInfo.webtrekkAppMetaData.appName
                val webtrekkAppUserAgent = baseInfo.webtrekkAppMetaData.userAgent
                val webtrekkProductName = "app"
                val webtrekkBusinessUnitName = "SRF"

                val webtrekkContentName = pageView.contentId.description
                val webtrekkContentCategory1 = pageView.contentCategory
                val webtrekkContentCategory2 = pageView.contentCategory2 ?: pageView.contentId.description
                val webtrekkContentCategory3 = pageView.contentCategory3
                val webtrekkContentId = pageView.contentId.description

                val webtrekkAppTypeName: String =
                    baseInfo.appMetaData.appType.toMappSpecificName()
                val webtrekkAppRuntimeName: String = baseInfo.deviceMetaData.runtime.value
                // Native pages always use this fixed page type, which the Web branch only uses as
                // a fallback.
                val webtrekkPageType = "App-Page"

                val webtrekkNavigationDrawerName = pageView.navLevel1?.route
                val webtrekkNavigationBottomNavigationName = pageView.navLevel2
                val webtrekkNavigationModName1 = navigationEvent?.modLevel1
                val webtrekkNavigationModName2 = navigationEvent?.modLevel2
                val webtrekkNavigationModName3 = navigationEvent?.modLevel3
                val webtrekkNavigationModName4 = navigationEvent?.modLevel4

                val webtrekkAppDeviceBrand: String = baseInfo.deviceMetaData.modelVersion
                val webtrekkAppVersion = baseInfo.appMetaData.appVersion
                val webtrekkAppBuild = baseInfo.appMetaData.buildNumber.toString()

                val webtrekkAppSetting1 = userSettingsInfo.toString()

                val userId = loginState.userId

                // Same positional layout as the Web call; the commented nulls mark Web-only fields
                // that native pages leave empty.
                service.trackPageImpression(
                    envId,
                    pageInfoData,
                    webtrekkTrackingId,
                    webtrekkAppUserAgent,
                    webtrekkBusinessUnitName,
                    webtrekkProductName,
                    webtrekkAppName,
                    webtrekkContentName,
                    webtrekkContentCategory1,
                    webtrekkContentCategory2,
                    webtrekkContentCategory3,
                    mappWebtrekkContentCategory3, // category 4, only Web
                    webtrekkContentId,
                    webtrekkAppTypeName,
                    webtrekkAppRuntimeName,
                    webtrekkPageType,
                    null, // webtrekkPageElements
                    null, // webtrekkTags
                    null,
                    null,
                    null,
                    webtrekkNavigationDrawerName,
                    webtrekkNavigationBottomNavigationName,
                    null,
                    null,
                    null,
                    webtrekkNavigationModName1,
                    webtrekkNavigationModName2,
                    webtrekkNavigationModName3,
                    webtrekkNavigationModName4,
                    mappWebtrekkEventElapsedSincePublication, // only Web
                    null, // webtrekkEventPublishedAt
                    null, // webtrekkEventPublishedAtConcatenated
                    null, // webtrekkEventPublishedAtTime
                    null, // webtrekkEventPublishedAtTimeConcatenated
                    null, // webtrekkEventPublishedAtDateTimeThcatenated
                    null,
                    null,
                    null,
                    null, // publication version
                    viewId, // title put into event title
                    webtrekkAppDeviceBrand,
                    webtrekkAppVersion,
                    null,
                    webtrekkAppBuild,
                    webtrekkAppSetting1,
                    userId,
                    loginState.value,
                    loginState.value,
                )
            }
        }
    }
}
