/*
 * Optional subtype. When it is set, "clip" appears as a segment.
 */
package ch.srf.android.network

enum class PlaySubContentType {
    CLIP
}
