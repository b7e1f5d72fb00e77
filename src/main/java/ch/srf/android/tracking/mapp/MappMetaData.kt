/*
 * Holds optional page and content metadata as plain strings, which can be passed between Android
 * components as a Parcelable and converted to and from JSON by Moshi. Every field is nullable and
 * defaults to null, so any subset can be set.
 */
package ch.srf.android.tracking.mapp

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parcelize and Moshi code generation both work from the primary constructor, so a field added
 * here is parceled and serialized with no further code. With no Json renames, each property name,
 * as written, is its JSON key, and a missing key decodes to null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class MappMetaData(
    val page_urn: String? = null,

    // Store information concerning types and characteristics of the content of a page
    val content_category_1: String? = null,

    val content_category_2: String? = null,

    val content_category_3: String? = null,

    val content_category_4: String? = null,

    val content_id: String? = null,

    val content_layout_name: String? = null,

    val content_page_elements: String? = null,

    val content_page_type: String? = null,
    val content_elapsed_since_publication: String? = null,
    val content_publication_date: String? = null,
    val content_publication_date_concatenated: String? = null,
    val content_publication_datetime_concatenated: String? = null,
    val content_publication_time: String? = null,
    val content_publication_time_concatenated: String? = null,
    val content_publication_datetime: String? = null,
    val content_modification_datetime: String? = null,
    val content_publication_version: String? = null,
    val content_title: String? = null,
    val content_title_pretty: String? = null,
    val content_tags_subject: String? = null,
    val navigation_content_filter: String? = null,
    val navigation_environment: String? = null,
    val navigation_property_type: String? = null,

    // srg specific mods
    val srg_mod1: String? = null,
    val srg_mod2: String? = null,
    val srg_mod3: String? = null,
    val srg_mod4: String? = null,

    // srg specific referrer
    val srg_referrer: String? = null
) : Parcelable
