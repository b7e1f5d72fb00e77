/*
 * Holds the Android app update entry, which Gson fills from the JSON keys appVersion, url, type
 * and updateStrings.
 */
package ch.srf.sport.config.model

import com.google.gson.annotations.SerializedName

data class AppUpdateAndroidModel(
    @SerializedName("appVersion") val appVersion: Int,
    @SerializedName("url") val url: String,
    @SerializedName("type") val type: String,
    @SerializedName("updateStrings") val updateStringModel: UpdateStringModel
)
