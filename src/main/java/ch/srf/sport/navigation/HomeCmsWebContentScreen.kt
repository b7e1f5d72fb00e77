package ch.srf.sport.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Home CMS web content screen with URN.
 */
@Serializable
@SerialName("ch.srf.sport.navigation.Route.HomeCmsWebContentScreen")
data class HomeCmsWebContentScreen(
    val urn: String,
    val title: String? = null,
    val isLight: Boolean? = null,
)
