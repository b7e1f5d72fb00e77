/*
 * Lists three channel constants as a closed set with no attached data.
 */
package ch.srf.sport.model

enum class Channel {
    Srf1,
    Srf2,
    SrfInfo;
}
