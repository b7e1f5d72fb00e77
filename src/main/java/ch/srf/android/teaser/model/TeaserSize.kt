/*
 * Enumerates three teaser sizes, with Unknown as a value beside Small and Large.
 */
package ch.srf.android.teaser.model

enum class TeaserSize {
    Small,
    Large,
    Unknown
}
