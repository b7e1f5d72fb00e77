/*
 * Holds a rectangle's height, width, x and y as Double values.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Rect(
    val height: Double,
    val width: Double,
    val x: Double,
    val y: Double
)
