package ch.srf.sport.event.swisstxt

import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

/**
 * DateTime information.
 *
 * @property date The date.
 * @property fullDateTime The full datetime.
 * @property time The time.
 */
@JsonClass(generateAdapter = true)
data class DateTimeInfo(
    val date: String,
    val fullDateTime: LocalDateTime,
    val time: String
)
