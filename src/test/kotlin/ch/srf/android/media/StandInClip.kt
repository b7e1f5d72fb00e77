package ch.srf.android.media

import ch.srf.android.network.NID
import ch.srf.android.network.PlayNss
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.UrnResource
import kotlin.time.Duration.Companion.seconds

/**
 * A video of the stand-in server as the app configures one, titled "Clip": urn:srf:video:[id]
 * (2001 has a media composition whose stream is /media/clip.m3u8; an id without one answers 404).
 */
fun standInClip(id: String = "2001") = MediaItemConfiguration.Video.OnDemand(
    urn = UrnResource.Play(PlayNss.PlayVideoNss(NID.SRF, null, id)),
    title = "Clip",
    artworkUri = null,
    aspectRatio = AspectRatio.R_16_9,
    srfEnvironment = SrfEnvironment.Prod,
    publishedDate = null,
    showTitle = null,
    duration = 95.seconds,
)
