/*
 * Describes an app update: its version, link, update type and dialog texts, with an optional
 * negative button.
 */
package ch.srf.sport.model

data class AppUpdate(
        val appVersion: Int,
        val url: String,
        val appUpdateType: UpdateType,
        val updateTitle: String,
        val updateMessage: String,
        val positiveButtonText: String,
        val negativeButtonText: String?
)
