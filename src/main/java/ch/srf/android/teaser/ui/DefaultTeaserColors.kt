/*
 * Implements TeaserColors by returning whichever ten colors the constructor receives, with no
 * defaults; as a plain class, instances with identical colors still compare unequal.
 */
package ch.srf.android.teaser.ui

import androidx.compose.ui.graphics.Color

class DefaultTeaserColors constructor(
    override val kicker: Color,
    override val recent: Color,
    override val metaData: Color,
    override val metaDataForceDark: Color,
    override val surfaceEmphasized: Color,
    override val onSurfaceEmphasized: Color,
    override val placeholderDark: Color,
    override val placeholderLight: Color,
    override val durationText: Color,
    override val durationBackground: Color
) : TeaserColors
