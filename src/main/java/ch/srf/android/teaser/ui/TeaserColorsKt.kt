/*
 * Holds the current TeaserColors; reading it with no provider above throws.
 */
@file:JvmName("TeaserColorsKt")

package ch.srf.android.teaser.ui

import androidx.compose.runtime.compositionLocalOf

val LocalTeaserColors = compositionLocalOf<TeaserColors> {
    error("LocalTeaserColors not present")
}
