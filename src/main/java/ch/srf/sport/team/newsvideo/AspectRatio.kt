/*
 * Lists the width-to-height ratios a news video can have, and maps each one to the media library's
 * ratio of the same name.
 */
package ch.srf.sport.team.newsvideo

import ch.srf.android.media.AspectRatio as VideoResourceAspectRatio

/**
 * value is width divided by height, so R_9_16 gives 0.5625 for portrait and R_16_9 about 1.78.
 */
enum class AspectRatio(val value: Float) {
    R_1_1(1f),
    R_4_5(4f / 5f),
    R_4_3(4f / 3f),
    R_5_4(5f / 4f),
    R_9_16(9f / 16f),
    R_16_9(16f / 9f);

    fun asVideoResourceAspectRatio(): VideoResourceAspectRatio {
        return when (this) {
            R_1_1 -> VideoResourceAspectRatio.R_1_1
            R_4_5 -> VideoResourceAspectRatio.R_4_5
            R_4_3 -> VideoResourceAspectRatio.R_4_3
            R_5_4 -> VideoResourceAspectRatio.R_5_4
            R_9_16 -> VideoResourceAspectRatio.R_9_16
            R_16_9 -> VideoResourceAspectRatio.R_16_9
        }
    }
}
