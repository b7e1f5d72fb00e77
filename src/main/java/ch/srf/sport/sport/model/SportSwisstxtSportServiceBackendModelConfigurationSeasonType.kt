package ch.srf.sport.sport.model

import com.google.gson.annotations.SerializedName

/**
 * Seasontype
 *
 * Values: - LEAGUE: League - CALENDAR: Calendar
 */

enum class SportSwisstxtSportServiceBackendModelConfigurationSeasonType(val value: kotlin.String) {

    /**
     * Each SerializedName must stay equal to its constructor value, because Gson reads the
     * annotation and encode uses value.
     */
    @SerializedName(value = "League") LEAGUE("League"),

    @SerializedName(value = "Calendar") CALENDAR("Calendar");

    /**
     * Returns the serialized [value] instead of the enum constant name.
     */
    override fun toString(): String = value

    /**
     * String helpers for use outside Gson. Null input gives null from both.
     */
    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is SportSwisstxtSportServiceBackendModelConfigurationSeasonType) "$data" else null

        /**
         * Returns a valid [SportSwisstxtSportServiceBackendModelConfigurationSeasonType] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): SportSwisstxtSportServiceBackendModelConfigurationSeasonType? = data?.let {
          // Matching ignores case, so "league" gives LEAGUE. Unknown text gives null instead of
          // throwing.
          val normalizedData = "$it".lowercase()
          values().firstOrNull { value ->
            it == value || normalizedData == "$value".lowercase()
          }
        }
    }
}
