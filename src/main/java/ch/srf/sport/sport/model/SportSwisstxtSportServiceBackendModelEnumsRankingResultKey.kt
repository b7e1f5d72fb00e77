/*
 * Lists the keys under which a ranking row's result values are named, each bound by SerializedName
 * to the string Gson reads and writes. toString returns the same string, so encode yields it and
 * decode matches against it case-insensitively. An input that matches none of these strings
 * decodes to null rather than failing.
 */
package ch.srf.sport.sport.model

import com.google.gson.annotations.SerializedName

enum class SportSwisstxtSportServiceBackendModelEnumsRankingResultKey(val value: kotlin.String) {
    @SerializedName(value = "Rank") RANK("Rank"),
    @SerializedName(value = "Games") GAMES("Games"),
    /**
     * decode compares whole strings, so "GamesWon" picks this constant and not GAMES, even though
     * GAMES is checked first, because "gameswon" never equals "games".
     */
    @SerializedName(value = "GamesWon") GAMES_WON("GamesWon"),
    @SerializedName(value = "GamesLost") GAMES_LOST("GamesLost"),
    @SerializedName(value = "GamesDraw") GAMES_DRAW("GamesDraw"),
    @SerializedName(value = "GamesWonAfterOvertime") GAMES_WON_AFTER_OVERTIME("GamesWonAfterOvertime"),
    @SerializedName(value = "GamesLostAfterOvertime") GAMES_LOST_AFTER_OVERTIME("GamesLostAfterOvertime"),
    @SerializedName(value = "Points") POINTS("Points"),
    @SerializedName(value = "GoalPlus") GOAL_PLUS("GoalPlus"),
    @SerializedName(value = "GoalMinus") GOAL_MINUS("GoalMinus"),
    @SerializedName(value = "GoalDifference") GOAL_DIFFERENCE("GoalDifference"),
    @SerializedName(value = "ScorerGoals") SCORER_GOALS("ScorerGoals"),
    @SerializedName(value = "Assists") ASSISTS("Assists"),
    @SerializedName(value = "Delay") DELAY("Delay"),
    @SerializedName(value = "RankPreviousWeek") RANK_PREVIOUS_WEEK("RankPreviousWeek"),
    @SerializedName(value = "Percent") PERCENT("Percent"),
    @SerializedName(value = "SetsPlus") SETS_PLUS("SetsPlus"),
    @SerializedName(value = "SetsMinus") SETS_MINUS("SetsMinus"),
    @SerializedName(value = "Position") POSITION("Position"),
    @SerializedName(value = "PointsPerGame") POINTS_PER_GAME("PointsPerGame"),
    @SerializedName(value = "BonusPoints") BONUS_POINTS("BonusPoints"),
    @SerializedName(value = "GamePointsPlus") GAME_POINTS_PLUS("GamePointsPlus"),
    @SerializedName(value = "GamePointsMinus") GAME_POINTS_MINUS("GamePointsMinus"),
    @SerializedName(value = "GamePointsDifference") GAME_POINTS_DIFFERENCE("GamePointsDifference"),
    @SerializedName(value = "Group") GROUP("Group");
    /**
     * Returns the API value instead of the enum constant name.
     */
    override fun toString(): String = value

    /**
     * encode returns null for anything that is not a constant of this enum, so a plain String such
     * as "Points" yields null even though decode would accept it.
     */
    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is SportSwisstxtSportServiceBackendModelEnumsRankingResultKey) "$data" else null

        /**
         * Returns a valid [SportSwisstxtSportServiceBackendModelEnumsRankingResultKey] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): SportSwisstxtSportServiceBackendModelEnumsRankingResultKey? = data?.let {
            // lowercase() without a locale is locale-independent in Kotlin, so "RANK", "rank" and
            // "Rank" all normalise to "rank" and map to RANK on any device.
            val normalizedData = "$it".lowercase()
            values().firstOrNull { value ->
                it === value || normalizedData == "$value".lowercase()
            }
        }
    }
}
