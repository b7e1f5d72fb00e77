package ch.srf.sport.sport.model

import com.google.gson.annotations.SerializedName

/**
 * player/competitor type
 *
 * Values: - MEN: Men - WOMEN: Women - BOTH: Both - TEAM_MEN: TeamMen - TEAM_WOMEN: TeamWomen - TEAM_MIXED: TeamMixed
 */

enum class SportSwisstxtSportServiceBackendContestStructureModelPlayerType(val value: kotlin.String) {

    /**
     * Each SerializedName must stay equal to its constructor value, because Gson uses the
     * annotation while encode and toString use value.
     */
    @SerializedName(value = "Men") MEN("Men"),

    @SerializedName(value = "Women") WOMEN("Women"),

    @SerializedName(value = "Both") BOTH("Both"),

    @SerializedName(value = "TeamMen") TEAM_MEN("TeamMen"),

    @SerializedName(value = "TeamWomen") TEAM_WOMEN("TeamWomen"),

    @SerializedName(value = "TeamMixed") TEAM_MIXED("TeamMixed");

    /**
     * Returns the serialized [value] instead of the enum constant name.
     */
    override fun toString(): String = value

    /**
     * Helpers for converting to and from the wire string outside Gson.
     */
    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is SportSwisstxtSportServiceBackendContestStructureModelPlayerType) "$data" else null

        /**
         * Returns a valid [SportSwisstxtSportServiceBackendContestStructureModelPlayerType] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): SportSwisstxtSportServiceBackendContestStructureModelPlayerType? = data?.let {
          // Matching ignores case. For example "teammen" and "TEAMMEN" both give TEAM_MEN, and a
          // string that matches nothing gives null.
          val normalizedData = "$it".lowercase()
          // An enum constant passed in matches itself directly. Any other object is compared
          // through its toString.
          values().firstOrNull { value ->
            it == value || normalizedData == "$value".lowercase()
          }
        }
    }
}
