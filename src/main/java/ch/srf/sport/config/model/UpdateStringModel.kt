/*
 * Gson-parsed text of an update dialog: a title, a message and the button labels read from the
 * JSON "buttons" object.
 */
package ch.srf.sport.config.model

import com.google.gson.annotations.SerializedName

data class UpdateStringModel(
        @SerializedName("title") val title: String,
        @SerializedName("message") val message: String,
        @SerializedName("buttons") val updateButtonModel: UpdateButtonModel
)
