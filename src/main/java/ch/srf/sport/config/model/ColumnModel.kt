/*
 * Describes one configured column as parsed from JSON, where key may be null and url alone can be
 * changed after parsing.
 */
package ch.srf.sport.config.model

import com.google.gson.annotations.SerializedName

data class ColumnModel(
    @SerializedName("label") val label: String,
    @SerializedName("type") val type: String,
    @SerializedName("url") var url: String,
    @SerializedName("selectedDefault") val selectedDefault: Boolean,
    @SerializedName("key") val key: String?,
    @SerializedName("isHidden") val isHidden: Boolean = false
)
