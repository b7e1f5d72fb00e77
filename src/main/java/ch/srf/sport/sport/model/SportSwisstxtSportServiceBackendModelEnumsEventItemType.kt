/*
 * Defines the kinds of event item as constants that Gson maps to fixed wire strings. toString,
 * encode and decode all use that string rather than the constant name, and decode also accepts it
 * in any letter case.
 */
package ch.srf.sport.sport.model

import com.google.gson.annotations.SerializedName

enum class SportSwisstxtSportServiceBackendModelEnumsEventItemType(val value: kotlin.String) {
    @SerializedName(value = "Unknown") UNKNOWN("Unknown"),
    @SerializedName(value = "Game") GAME("Game"),
    @SerializedName(value = "Training") TRAINING("Training"),
    @SerializedName(value = "Qualifying") QUALIFYING("Qualifying"),
    @SerializedName(value = "Lineup") LINEUP("Lineup"),
    @SerializedName(value = "Race") RACE("Race"),
    @SerializedName(value = "Etappe") ETAPPE("Etappe"),
    @SerializedName(value = "Sprint") SPRINT("Sprint"),
    @SerializedName(value = "Teamsprint") TEAMSPRINT("Teamsprint"),
    @SerializedName(value = "Ranking") RANKING("Ranking"),
    /**
     * The underscore exists only in the constant name. decode("GROUP_PHASE") lowercases to
     * "group_phase", which never equals "groupphase", so it returns null. decode("groupphase")
     * returns this constant.
     */
    @SerializedName(value = "GroupPhase") GROUP_PHASE("GroupPhase"),
    @SerializedName(value = "Matchup") MATCHUP("Matchup"),
    @SerializedName(value = "DoubleMatch") DOUBLE_MATCH("DoubleMatch"),
    @SerializedName(value = "Event") EVENT("Event");
    /**
     * Returns the API value instead of the enum constant name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is SportSwisstxtSportServiceBackendModelEnumsEventItemType) "$data" else null

        /**
         * Returns a valid [SportSwisstxtSportServiceBackendModelEnumsEventItemType] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): SportSwisstxtSportServiceBackendModelEnumsEventItemType? = data?.let {
            // Any input is turned into text through its toString, so another enum that shares a
            // wire string also matches: the ranking type SPRINT decodes to SPRINT here.
            val normalizedData = "$it".lowercase()
            values().firstOrNull { value ->
                it === value || normalizedData == "$value".lowercase()
            }
        }
    }
}
