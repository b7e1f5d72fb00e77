/*
 * Holds one access token with its client id, read from JSON by Moshi.
 */
package ch.srf.android.webview.bridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthenticationItem(
    val accessToken: String,
    val clientId: String
)
