/*
 * Enumerates the six kinds that a TeaserGroup can carry as its type.
 */
package ch.srf.android.teaser.model

enum class TeaserGroupType {
    Hero,
    Duo,
    Swipeable,
    Micro,
    Standard,
    Unknown
}
