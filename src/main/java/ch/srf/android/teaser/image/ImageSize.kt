/*
 * Sizes a Resolver can produce an image URI for.
 */
package ch.srf.android.teaser.image

enum class ImageSize {
    Large,
    Small,
    Square,
}
