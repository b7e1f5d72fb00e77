package ch.srf.sport.navigation

import kotlinx.serialization.Serializable

/**
 * Defaults let title and isLight be absent when decoding; null isLight differs from false.
 */
@Serializable data class ResultsCmsWebContentScreen(val urn: String, val title: String? = null, val isLight: Boolean? = null)
