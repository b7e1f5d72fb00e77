package ch.srf.sport.team.newsvideo

import ch.srf.android.network.UrnResource
import java.io.Serializable
import java.net.URI
import java.time.OffsetDateTime
import kotlin.time.Duration

/**
 * Serializable, so every property type, including Show, must stay serializable too.
 */
data class Video(
    val urn: UrnResource.Play,
    val title: String,
    val kicker: String? = null,
    val description: String? = null,
    val duration: Long? = null,
    val publishedDate: OffsetDateTime? = null,
    val teaserImage: URI,
    val aspectRatio: AspectRatio,
    val tags: List<String> = emptyList(),
    val show: Show? = null,
    val isLiveStream: Boolean,
    val startOffset: Duration = Duration.ZERO
) : Serializable
