/*
 * A type with no properties, marked for a Moshi adapter and used as AronUrn's id.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AronUrnId
