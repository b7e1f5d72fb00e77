/*
 * Gson-parsed button labels for an update dialog, where cancel may be absent.
 */
package ch.srf.sport.config.model

import com.google.gson.annotations.SerializedName

data class UpdateButtonModel(
        @SerializedName("ok") val ok: String,
        @SerializedName("cancel") val cancel: String?
)
