/*
 * A show that a video can belong to, which can be serialized; only urn and title are required.
 */
package ch.srf.sport.team.newsvideo

import java.io.Serializable
import java.net.URI

data class Show(
    val urn: URI,
    val title: String,
    val lead: String? = null,
    val description: String? = null,
    val teaserImage: URI? = null
) : Serializable
