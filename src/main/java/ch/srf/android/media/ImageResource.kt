/*
 * Pairs an image URL with optional caption metadata; every field except url defaults to null.
 */
package ch.srf.android.media

import java.net.URL

data class ImageResource(
    val url: URL,
    val title: ImageTitle? = null,
    val alt: ImageAlt? = null,
    val description: ImageDescription? = null,
    val source: CaptionLink? = null,
    val link: CaptionLink? = null,
)
