package ch.srf.sport.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name survives class renames; a missing title or isLight decodes as null.
 */
@Serializable
@SerialName("ch.srf.sport.navigation.Route.SpecialCmsWebContentScreen")
data class SpecialCmsWebContentScreen(
    val urn: String,
    val title: String? = null,
    val isLight: Boolean? = null,
)
