/*
 * Gson-mapped entry tying a source URL pattern string to a menu item key and a column menu item
 * key.
 */
package ch.srf.sport.config.model

import com.google.gson.annotations.SerializedName

data class MenuUrlMappingModel(
    @SerializedName("sourceUrlPattern") val sourceUrlPattern: String,
    @SerializedName("menuItemKey") val menuItemKey: String,
    @SerializedName("columnMenuItemKey") val columnMenuItemKey: String
)
