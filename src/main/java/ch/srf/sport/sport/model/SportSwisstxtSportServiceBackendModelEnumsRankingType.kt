/*
 * Enumerates the ranking kinds with their Gson wire names and converts to and from strings through
 * toString, encode and decode, which use those names instead of the constant names. decode tries
 * identity first, then a case-insensitive text comparison, and returns null for null or unmatched
 * input.
 */
package ch.srf.sport.sport.model

import com.google.gson.annotations.SerializedName

enum class SportSwisstxtSportServiceBackendModelEnumsRankingType(val value: kotlin.String) {
    /**
     * UNKNOWN is an ordinary constant. decode returns it only for the text "unknown" in any letter
     * case, while unmatched text gives null, not UNKNOWN.
     */
    @SerializedName(value = "Unknown") UNKNOWN("Unknown"),
    @SerializedName(value = "Main") MAIN("Main"),
    @SerializedName(value = "MainLive") MAIN_LIVE("MainLive"),
    @SerializedName(value = "Scorer") SCORER("Scorer"),
    @SerializedName(value = "ScorerLive") SCORER_LIVE("ScorerLive"),
    @SerializedName(value = "Season") SEASON("Season"),
    @SerializedName(value = "TeamSeason") TEAM_SEASON("TeamSeason"),
    @SerializedName(value = "Team") TEAM("Team"),
    @SerializedName(value = "Nation") NATION("Nation"),
    @SerializedName(value = "Mountain") MOUNTAIN("Mountain"),
    @SerializedName(value = "Sprint") SPRINT("Sprint"),
    @SerializedName(value = "Points") POINTS("Points"),
    @SerializedName(value = "Young") YOUNG("Young"),
    @SerializedName(value = "Competitive") COMPETITIVE("Competitive"),
    @SerializedName(value = "Continuity") CONTINUITY("Continuity"),
    @SerializedName(value = "TeamInternational") TEAM_INTERNATIONAL("TeamInternational"),
    @SerializedName(value = "Playoff") PLAYOFF("Playoff");
    /**
     * Returns the API value instead of the enum constant name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is SportSwisstxtSportServiceBackendModelEnumsRankingType) "$data" else null

        /**
         * Returns a valid [SportSwisstxtSportServiceBackendModelEnumsRankingType] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): SportSwisstxtSportServiceBackendModelEnumsRankingType? = data?.let {
            val normalizedData = "$it".lowercase()
            // values() is scanned in declaration order and the scan stops at the first hit. Every
            // wire string here is distinct, so the order does not change the result: "mainlive"
            // matches only MAIN_LIVE, never MAIN.
            values().firstOrNull { value ->
                it === value || normalizedData == "$value".lowercase()
            }
        }
    }
}
