/*
 * Holds one flat JSON object of optional media attributes, keyed by snake_case names, as an
 * immutable Kotlin value. Moshi reads and writes it through a generated adapter, so there is no
 * hand-written parsing and no state beyond the built instance. Equality, hashing and copy come
 * from the data class.
 */
package ch.srf.sport.event.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventAnalyticsMetadata(
    @Json(name = "media_urn") val mediaUrn: String? = null,
    @Json(name = "media_segment_length") val mediaSegmentLength: Int? = null,
    @Json(name = "media_episode_length") val mediaEpisodeLength: Int? = null,
    @Json(name = "media_episode") val mediaEpisode: String? = null,
    @Json(name = "media_show") val mediaShow: String? = null,
    @Json(name = "media_special") val mediaSpecial: String? = null,
    @Json(name = "media_segment") val mediaSegment: String? = null,
    @Json(name = "media_full_length") val mediaFullLength: String? = null,
    @Json(name = "media_is_geoblocked") val mediaIsGeoblocked: Boolean? = null,
    @Json(name = "media_url") val mediaUrl: String? = null,
    @Json(name = "media_channel_name") val mediaChannelName: String? = null,
    @Json(name = "media_channel_id") val mediaChannelId: String? = null,
    @Json(name = "media_livestream_encoder") val mediaLivestreamEncoder: String? = null,
    @Json(name = "media_content_group") val mediaContentGroup: String? = null,
    @Json(name = "media_episode_id") val mediaEpisodeId: String? = null,
    @Json(name = "media_publication_date") val mediaPublicationDate: String? = null,
    @Json(name = "media_publication_time") val mediaPublicationTime: String? = null,
    @Json(name = "media_is_tvsvizzera") val mediaIsTvsvizzera: String? = null,
    @Json(name = "media_special_format") val mediaSpecialFormat: String? = null,
    @Json(name = "media_quality") val mediaQuality: String? = null,
    @Json(name = "media_since_publication_d") val mediaSincePublicationD: Int? = null,
    @Json(name = "media_since_publication_h") val mediaSincePublicationH: Int? = null,
    @Json(name = "media_thumbnail") val mediaThumbnail: String? = null,
    @Json(name = "media_type") val mediaType: String? = null,
    @Json(name = "media_is_livestream") val mediaIsLivestream: String? = null,
    @Json(name = "media_is_web_only") val mediaIsWebOnly: String? = null,
    @Json(name = "media_show_id") val mediaShowId: String? = null,
    @Json(name = "media_publication_datetime") val mediaPublicationDatetime: String? = null,
    @Json(name = "media_camera_angle_name") val mediaCameraAngleName: String? = null,
    @Json(name = "media_language") val mediaLanguage: String? = null,
    @Json(name = "media_enterprise_units") val mediaEnterpriseUnits: String? = null,
    @Json(name = "media_joker1") val mediaJoker1: String? = null,
    @Json(name = "media_joker2") val mediaJoker2: String? = null,
    @Json(name = "media_joker3") val mediaJoker3: String? = null
)
