package ch.srf.android.util

import java.time.LocalDateTime
import java.time.Period
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlin.math.ceil
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes

private const val HOUR_MINUTES_SECONDS_FORMAT = "%02d:%02d:%02d"
fun Long.millisToContentDescription(): String {
    val (hours, minutes, seconds) = millisToHourMinSec()
    return buildString {
        hours.takeIf { it > 0 }?.let { append("$it Stunden, ") }
        minutes.takeIf { it > 0 }?.let { append("$it Minuten und ") }
        append("$seconds Sekunden")
    }
}

private val dateFormat = DateTimeFormatter.ofPattern("d.MM.yyyy")
private val timeFormat = DateTimeFormatter.ofPattern("HH:mm")
private val timeFormatWithSeconds = DateTimeFormatter.ofPattern("HH:mm:ss")

fun LocalDateTime.toTimeWithSeconds(): String {
    return format(timeFormatWithSeconds)
}

fun LocalDateTime.toDateFormat(): String {
    return format(dateFormat)
}

fun LocalDateTime.formatUtcWithMilliseconds(): String {
    return format(
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    )
}

fun LocalDateTime.toTimeFormat(): String {
    return format(timeFormat)
}

/**
 * Splits millis into whole hours, remaining minutes and remaining seconds; e.g. 3_725_000 gives
 * (1, 2, 5). Any exception yields (0, 0, 0).
 */
fun Long.millisToHourMinSec() = try {
    val duration = milliseconds
    val hours = duration.inWholeHours
    val minutes = (duration - hours.hours).inWholeMinutes
    val seconds = (duration - hours.hours - minutes.minutes).inWholeSeconds
    Triple(hours, minutes, seconds)
} catch (e: Exception) {
    Triple(0L, 0L, 0L)
}

/**
 * Hours are always printed, then a leading "00:" is stripped; e.g. 125_000 gives "02:05" and
 * 3_725_000 gives "01:02:05".
 */
fun Long.toTimeWithSeconds(): String = String.format(
    Locale.getDefault(),
    HOUR_MINUTES_SECONDS_FORMAT,
    *millisToHourMinSec().toList().toTypedArray()
).removePrefix("00:")

fun Long.toDateTime(zoneId: ZoneId = ZoneId.systemDefault()): LocalDateTime =
    LocalDateTime.ofInstant(
        /*instant = */Date(this).toInstant(),
        /*zone = */zoneId
    )

/**
 * @param useMonthName if true, for dates older than yesterday, to date string will later on be "19. August 2024" instead of "19.08.2024"
 * @param amountOfHoursStillRecent amount of hours we still classify as 'Vor x Minuten/Stunden', if more than given amount, we set it to 'von heute, 00:00 Uhr'
 */
fun LocalDateTime.toFromText(useMonthName: Boolean, amountOfHoursStillRecent: Int = 3): String {
    val currentDate = LocalDateTime.now()
    val datePeriod = Period.between(this.toLocalDate(), currentDate.toLocalDate())

    val dateFormatter = if (useMonthName) {
        DateTimeFormatter.ofPattern("dd. MMMM y", Locale.GERMAN)
    } else {
        dateFormat
    }

    val dateText = "vom " + this.format(dateFormatter)

    // Any year or month difference falls through to the full date, even when days is zero.
    return if (datePeriod.years != 0 || datePeriod.months != 0) {
        //Return message e.g. "vom 12. September 2023" or "vom 12.09.2023"
        dateText
    } else if (datePeriod.days == 0) {
        //Show: "Vor x Minuten", "Vor x Stunden" or "von heute, 00:00 Uhr"
        val ds = (currentDate.toEpochSecond(ZoneOffset.UTC) - this.toEpochSecond(ZoneOffset.UTC))
        // Seconds since this time, with both sides read as UTC so no offset shift applies; e.g.
        // 150 s gives ceil(2.5) = 3, so "Vor 3 Minuten".
        when (ds) {
            in 0..60 -> "Vor 1 Minute"

            in 61 until 3540 -> "Vor ${
                ceil(ds / 60f).toInt()
            } Minuten"

            in 3541..3600 -> "Vor 1 Stunde"

            in 3601 until (3600 * amountOfHoursStillRecent) -> "Vor ${
                ceil(ds / 3600f).toInt()
            } Stunden"

            else -> "von heute, ${this.toTimeFormat()} Uhr"
        }
    } else if (datePeriod.days == 1) {
        //Return message e.g. "von gestern, 03:42 Uhr"
        "von gestern, ${this.toTimeFormat()} Uhr"
    } else {
        //Return message e.g. "vom 12. September 2023" or "vom 12.09.2023"
        dateText
    }
}
