/*
 * Declares the named colors that teaser components read, so a theme can supply all of them as one
 * object.
 */
package ch.srf.android.teaser.ui

import androidx.compose.ui.graphics.Color

interface TeaserColors {
    val durationBackground: Color
    val durationText: Color
    val kicker: Color
    val metaData: Color
    val metaDataForceDark: Color
    val onSurfaceEmphasized: Color
    val placeholderDark: Color
    val placeholderLight: Color
    val recent: Color
    val surfaceEmphasized: Color
}
