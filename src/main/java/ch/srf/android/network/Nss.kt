/*
 * Sealed, serializable marker type that all namespace-specific URN parts implement.
 */
package ch.srf.android.network

import java.io.Serializable

sealed interface Nss : Serializable
