/*
 * Pairs a playable URN with a flag marking a live stream.
 */
package ch.srf.sport.model

import ch.srf.android.network.UrnResource

data class Stream(val urn: UrnResource.Play, val isLivestream: Boolean)
