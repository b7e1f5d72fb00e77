/*
 * Estimates the wall-clock moment the player's current position corresponds to, treating a
 * livestream as a six-hour window that ends now.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

object PlayerTimeTracker {
    private const val LIVESTREAM_DURATION_MINUTES = 360L // 6 hours

    fun getApproximateRealTimeTimestamp(
        duration: Long,
        sliderPercentage: Int,
        currentPosition: Long,
        isSliding: Boolean,
        totalSkippedTime: Long,
    ): LocalDateTime {
        val now = LocalDateTime.now(ZoneId.systemDefault())

        if (isSliding) {
            // While sliding, the estimate is now minus the milliseconds left until the end;
            // sliderPercentage and totalSkippedTime are ignored.
            val remaining = duration - currentPosition
            return now.minus(remaining, ChronoUnit.MILLIS)
        }

        return when {
            sliderPercentage >= 100 -> now.plus(totalSkippedTime, ChronoUnit.MILLIS)
            sliderPercentage <= 0 -> now
                .minus(LIVESTREAM_DURATION_MINUTES, ChronoUnit.MINUTES)
                .plus(totalSkippedTime, ChronoUnit.MILLIS)

            else -> {
                // Minutes back from now scale with the unplayed share, with integer division
                // truncating; at 25 this is 360 * 75 / 100 = 270, and at 33 it is 241.
                val map = LIVESTREAM_DURATION_MINUTES * (100 - sliderPercentage) / 100
                now.minus(map, ChronoUnit.MINUTES).plus(totalSkippedTime, ChronoUnit.MILLIS)
            }
        }
    }
}
