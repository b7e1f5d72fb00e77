package ch.srf.sport.sport.model

import com.google.gson.annotations.SerializedName

/**
 * competitor type
 *
 * Values: - PERSON: Person - TEAM: Team - REFEREE: Referee - COACH: Coach - MIXED: Mixed
 */

enum class SportSwisstxtSportServiceBackendModelEnumsCompetitorType(val value: kotlin.String) {

    /**
     * Each SerializedName must stay equal to its constructor value, because Gson reads the
     * annotation and encode and toString use value.
     */
    @SerializedName(value = "Person") PERSON("Person"),

    @SerializedName(value = "Team") TEAM("Team"),

    @SerializedName(value = "Referee") REFEREE("Referee"),

    @SerializedName(value = "Coach") COACH("Coach"),

    @SerializedName(value = "Mixed") MIXED("Mixed");

    /**
     * Returns the serialized [value] instead of the enum constant name.
     */
    override fun toString(): String = value

    /**
     * String helpers for use outside Gson. Null or unmatched input gives null.
     */
    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is SportSwisstxtSportServiceBackendModelEnumsCompetitorType) "$data" else null

        /**
         * Returns a valid [SportSwisstxtSportServiceBackendModelEnumsCompetitorType] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): SportSwisstxtSportServiceBackendModelEnumsCompetitorType? = data?.let {
          // Matching ignores case, so "referee" gives REFEREE. Enum constants are also accepted as
          // they are.
          val normalizedData = "$it".lowercase()
          values().firstOrNull { value ->
            it == value || normalizedData == "$value".lowercase()
          }
        }
    }
}
