/*
 * Holds one betting game entry: a display title and its link.
 */
package ch.srf.sport.config.model

import android.net.Uri
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BettingGame(
    val title: String,
    val url: Uri,
)
