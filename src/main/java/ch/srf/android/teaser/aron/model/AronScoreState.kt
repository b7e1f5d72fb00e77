/*
 * Declares no properties, so an instance carries no data of its own.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AronScoreState
