/*
 * Sealed base for dev events: a fixed name plus string parameters.
 */
package ch.srf.android.tracking.devevent

sealed class DevEvent(val name: String, val params: Map<String, String>)
