/*
 * Named geographic point with an id and its latitude and longitude.
 */
package ch.srf.android.webview

public data class Location(val id: String, val latitude: Double, val longitude: Double)
