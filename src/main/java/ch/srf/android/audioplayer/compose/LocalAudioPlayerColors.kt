/*
 * Supplies AudioPlayerColors down the composition; reading it with no provider throws.
 */
@file:JvmName("AudioPlayerColorsKt")

package ch.srf.android.audioplayer.compose

import androidx.compose.runtime.compositionLocalOf

internal val LocalAudioPlayerColors = compositionLocalOf<AudioPlayerColors> {
    error("LocalAudioPlayerColors not present")
}
