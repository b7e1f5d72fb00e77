package ch.srf.sport.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * More CMS web content screen with URN.
 */
@Serializable
@SerialName("ch.srf.sport.navigation.Route.MoreCmsWebContentScreen")
data class MoreCmsWebContentScreen(
    val urn: String,
    val title: String? = null,
    val isLight: Boolean? = null,
)
