/*
 * Holds the configuration's base URLs as a map from string names to strings.
 */
package ch.srf.sport.config.model

import com.google.gson.annotations.SerializedName

data class BaseUrlConfigModel(
    @SerializedName("baseUrls") val baseUrls: Map<String, String>
)
