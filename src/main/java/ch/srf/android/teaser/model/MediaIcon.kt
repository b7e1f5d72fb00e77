/*
 * MetaData turns each value except None into a 14 dp icon.
 */
package ch.srf.android.teaser.model

/**
 * The media badge of a teaser: none, or the kind of media the teaser leads to.
 */
enum class MediaIcon {
    None,
    Audio,
    Video,
    Gallery,
}
