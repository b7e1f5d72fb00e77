/*
 * Wraps caption strings in distinct inline types so that a title, an alt text and a description
 * cannot be passed in place of one another.
 */
package ch.srf.android.media

/** The caption texts of an [ImageResource]. */
@JvmInline
value class ImageTitle(val value: String)

@JvmInline
value class ImageAlt(val value: String)

@JvmInline
value class ImageDescription(val value: String)
