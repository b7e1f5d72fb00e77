/*
 * Holds the single host string as an immutable data-class value.
 */
package ch.srf.android.tracking.udp

data class UdpConfig(val host:String)
