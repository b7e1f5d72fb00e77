/*
 * Four Gson-mapped boolean flags, one per uc-prefixed key, read from the configuration's
 * isLetterboxInStandaloneMode object.
 */
package ch.srf.sport.config.model

import com.google.gson.annotations.SerializedName

data class IsLetterboxInStandaloneModeModel(
    @SerializedName("ucVideos") val ucVideos: Boolean,
    @SerializedName("ucBroadcasts") val ucBroadcasts: Boolean,
    @SerializedName("ucSportInTv") val ucSportInTv: Boolean,
    @SerializedName("ucResultCenter") val ucResultCenter: Boolean
)
