/*
 * Media kind. It selects the redirect template and names a string segment.
 */
package ch.srf.android.network

enum class PlayContentType {
    VIDEO, AUDIO
}
