/*
 * Maps a teaser's aspect ratio to its placeholder drawable; every ratio gets the same teaser
 * placeholder.
 */
package ch.srf.sport.team.newsvideo

import androidx.annotation.DrawableRes
import ch.srf.sport.R

/**
 * The image shown while a video teaser's picture loads, fails or is missing.
 */
object VideoUtils {
    @DrawableRes
    fun getPlaceHolderForRatio(aspectRatio: AspectRatio): Int = R.drawable.teaser_placeholder
}
