/*
 * Converts page impressions to and from JSON with snake_case keys. toJson writes all forty fields
 * in a fixed order, one writer.value call each. fromJson reads the whole object into a map and
 * builds the model by key, so field order doesn't matter and unknown keys are ignored. Required
 * fields throw JsonDataException when missing or null, and optional ones stay null. The key list
 * must be kept in step in both directions, or a value written under one name will not be found on
 * reading.
 */
package ch.srf.android.tracking.udp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The adapter Moshi looks up for @JsonClass(generateAdapter = true); every field is written, absent
 * ones as JSON null.
 */
class UdpPageImpressionJsonAdapter(
    @Suppress("UNUSED_PARAMETER") moshi: Moshi,
) : JsonAdapter<UdpPageImpression>() {
    override fun toString(): String = "GeneratedJsonAdapter(UdpPageImpression)"

    /**
     * A null field goes through writer.value as null, so whether its key appears with a JSON null
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: UdpPageImpression?) {
        // Nullable values have to be handled by an adapter wrapped in nullSafe, which never calls
        // this with null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order, which fixes the order of the emitted object.
        writer.beginObject()
        writer.name("schema_version").value(value_.schemaVersion)
        writer.name("type").value(value_.type)
        writer.name("product").value(value_.product)
        writer.name("backend_system").value(value_.backendSystem)
        writer.name("business_unit").value(value_.businessUnit)
        writer.name("cookie_id").value(value_.cookieId)
        // pageUrn is optional and may be null, unlike the fields before it.
        writer.name("page_urn").value(value_.pageUrn)
        // timestamp is a Long and goes out as a JSON number, not a string.
        writer.name("timestamp").value(value_.timestamp)
        writer.name("user_agent").value(value_.userAgent)
        // The property keeps the snake_case name screen_resolution; the key matches it.
        writer.name("screen_resolution").value(value_.screen_resolution)
        writer.name("content_id").value(value_.contentId)
        writer.name("content_title").value(value_.contentTitle)
        writer.name("content_title_pretty").value(value_.contentTitlePretty)
        writer.name("content_category_1").value(value_.contentCategory1)
        writer.name("content_category_2").value(value_.contentCategory2)
        writer.name("content_category_3").value(value_.contentCategory3)
        writer.name("content_category_4").value(value_.contentCategory4)
        writer.name("content_page_type").value(value_.contentPageType)
        writer.name("content_page_elements").value(value_.contentPageElements)
        writer.name("content_publication_datetime").value(value_.contentPublicationDatetime)
        writer.name("content_modification_datetime").value(value_.contentModificationDatetime)
        // contentPublicationVersion is an optional Int.
        writer.name("content_publication_version").value(value_.contentPublicationVersion)
        writer.name("navigation_level_1").value(value_.navigationLevel1)
        writer.name("navigation_level_2").value(value_.navigationLevel2)
        writer.name("navigation_level_3").value(value_.navigationLevel3)
        writer.name("navigation_level_4").value(value_.navigationLevel4)
        writer.name("navigation_path_srg_mod_1").value(value_.navigationPathSrgMod1)
        writer.name("navigation_path_srg_mod_2").value(value_.navigationPathSrgMod2)
        writer.name("navigation_path_srg_mod_3").value(value_.navigationPathSrgMod3)
        writer.name("navigation_path_srg_mod_4").value(value_.navigationPathSrgMod4)
        writer.name("datepicker_selected_date").value(value_.datepickerSelectedDate)
        writer.name("user_settings").value(value_.userSettings)
        writer.name("app_version").value(value_.appVersion)
        writer.name("device_model_version").value(value_.deviceModelVersion)
        // appBuildId is a required Int written as a number.
        writer.name("app_build_id").value(value_.appBuildId)
        writer.name("language").value(value_.language)
        writer.name("runtime").value(value_.runtime)
        writer.name("os_version").value(value_.osVersion)
        writer.name("ab_test_group").value(value_.abTestGroup)
        // userId is optional and the last key written.
        writer.name("user_id").value(value_.userId)
        writer.endObject()
    }

    /**
     * Unlike a streaming read, the whole object is in memory at once; a key read twice keeps its
     * last value. A value of another JSON type fails its cast.
     */
    override fun fromJson(reader: JsonReader): UdpPageImpression {
        // readJsonValue yields numbers as Double; the toLong and toInt calls below truncate toward
        // zero, so 1234.9 becomes 1234, and toInt clamps values beyond the Int range, such as 3e9,
        // to Int.MAX_VALUE.
        @Suppress("UNCHECKED_CAST")
        val m = reader.readJsonValue() as Map<String, Any?>
        // Required here: the identity, device, app and setting fields, plus timestamp and
        // appBuildId. Optional: pageUrn, the titles, categories, page type and elements, the
        // dates, contentPublicationVersion, the navigation fields, datepickerSelectedDate and
        // userId. Error messages name the property and its JSON key, not reader.path.
        return UdpPageImpression(
            schemaVersion = m["schema_version"] as String? ?: throw JsonDataException("Required value 'schemaVersion' missing at schema_version"),
            type = m["type"] as String? ?: throw JsonDataException("Required value 'type' missing at type"),
            product = m["product"] as String? ?: throw JsonDataException("Required value 'product' missing at product"),
            backendSystem = m["backend_system"] as String? ?: throw JsonDataException("Required value 'backendSystem' missing at backend_system"),
            businessUnit = m["business_unit"] as String? ?: throw JsonDataException("Required value 'businessUnit' missing at business_unit"),
            cookieId = m["cookie_id"] as String? ?: throw JsonDataException("Required value 'cookieId' missing at cookie_id"),
            pageUrn = m["page_urn"] as String?,
            timestamp = (m["timestamp"] as Number?)?.toLong() ?: throw JsonDataException("Required value 'timestamp' missing at timestamp"),
            userAgent = m["user_agent"] as String? ?: throw JsonDataException("Required value 'userAgent' missing at user_agent"),
            screen_resolution = m["screen_resolution"] as String? ?: throw JsonDataException("Required value 'screen_resolution' missing at screen_resolution"),
            contentId = m["content_id"] as String? ?: throw JsonDataException("Required value 'contentId' missing at content_id"),
            contentTitle = m["content_title"] as String?,
            contentTitlePretty = m["content_title_pretty"] as String?,
            contentCategory1 = m["content_category_1"] as String?,
            contentCategory2 = m["content_category_2"] as String?,
            contentCategory3 = m["content_category_3"] as String?,
            contentCategory4 = m["content_category_4"] as String?,
            contentPageType = m["content_page_type"] as String?,
            contentPageElements = m["content_page_elements"] as String?,
            contentPublicationDatetime = m["content_publication_datetime"] as String?,
            contentModificationDatetime = m["content_modification_datetime"] as String?,
            contentPublicationVersion = (m["content_publication_version"] as Number?)?.toInt(),
            navigationLevel1 = m["navigation_level_1"] as String?,
            navigationLevel2 = m["navigation_level_2"] as String?,
            navigationLevel3 = m["navigation_level_3"] as String?,
            navigationLevel4 = m["navigation_level_4"] as String?,
            navigationPathSrgMod1 = m["navigation_path_srg_mod_1"] as String?,
            navigationPathSrgMod2 = m["navigation_path_srg_mod_2"] as String?,
            navigationPathSrgMod3 = m["navigation_path_srg_mod_3"] as String?,
            navigationPathSrgMod4 = m["navigation_path_srg_mod_4"] as String?,
            datepickerSelectedDate = m["datepicker_selected_date"] as String?,
            userSettings = m["user_settings"] as String? ?: throw JsonDataException("Required value 'userSettings' missing at user_settings"),
            appVersion = m["app_version"] as String? ?: throw JsonDataException("Required value 'appVersion' missing at app_version"),
            deviceModelVersion = m["device_model_version"] as String? ?: throw JsonDataException("Required value 'deviceModelVersion' missing at device_model_version"),
            appBuildId = (m["app_build_id"] as Number?)?.toInt() ?: throw JsonDataException("Required value 'appBuildId' missing at app_build_id"),
            language = m["language"] as String? ?: throw JsonDataException("Required value 'language' missing at language"),
            runtime = m["runtime"] as String? ?: throw JsonDataException("Required value 'runtime' missing at runtime"),
            osVersion = m["os_version"] as String? ?: throw JsonDataException("Required value 'osVersion' missing at os_version"),
            abTestGroup = m["ab_test_group"] as String? ?: throw JsonDataException("Required value 'abTestGroup' missing at ab_test_group"),
            userId = m["user_id"] as String?,
        )
    }
}
