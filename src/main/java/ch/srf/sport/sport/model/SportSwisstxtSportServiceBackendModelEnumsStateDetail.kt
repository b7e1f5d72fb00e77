/*
 * Enumerates detailed match and race states, such as periods, breaks, flags and outcomes, each
 * tied by SerializedName to the string Gson uses on the wire. toString returns that string, encode
 * returns it only for constants of this enum, and decode maps any value back by comparing its text
 * case-insensitively.
 */
package ch.srf.sport.sport.model

import com.google.gson.annotations.SerializedName

/**
 * There is no catch-all constant, so text outside this list, such as "Period4", decodes to null.
 */
enum class SportSwisstxtSportServiceBackendModelEnumsStateDetail(val value: kotlin.String) {
    @SerializedName(value = "Delayed") DELAYED("Delayed"),
    /**
     * The digit is part of the wire string. decode("period1") gives PERIOD1, while decode("Period
     * 1") gives null because the space is kept.
     */
    @SerializedName(value = "Period1") PERIOD1("Period1"),
    @SerializedName(value = "Break1") BREAK1("Break1"),
    @SerializedName(value = "Period2") PERIOD2("Period2"),
    @SerializedName(value = "Break2") BREAK2("Break2"),
    @SerializedName(value = "Period3") PERIOD3("Period3"),
    @SerializedName(value = "Break3") BREAK3("Break3"),
    @SerializedName(value = "Overtime1") OVERTIME1("Overtime1"),
    @SerializedName(value = "Overtime2") OVERTIME2("Overtime2"),
    @SerializedName(value = "Penalty") PENALTY("Penalty"),
    @SerializedName(value = "Interrupted") INTERRUPTED("Interrupted"),
    @SerializedName(value = "AfterOvertime") AFTER_OVERTIME("AfterOvertime"),
    @SerializedName(value = "AfterPenalty") AFTER_PENALTY("AfterPenalty"),
    @SerializedName(value = "Forfait") FORFAIT("Forfait"),
    @SerializedName(value = "Canceled") CANCELED("Canceled"),
    @SerializedName(value = "Validate") VALIDATE("Validate"),
    @SerializedName(value = "Annulled") ANNULLED("Annulled"),
    @SerializedName(value = "Aborted") ABORTED("Aborted"),
    @SerializedName(value = "SafetyCar") SAFETY_CAR("SafetyCar"),
    @SerializedName(value = "Session1") SESSION1("Session1"),
    @SerializedName(value = "Session2") SESSION2("Session2"),
    @SerializedName(value = "Session3") SESSION3("Session3"),
    @SerializedName(value = "RedFlag") RED_FLAG("RedFlag"),
    @SerializedName(value = "YellowFlag") YELLOW_FLAG("YellowFlag"),
    @SerializedName(value = "NotPlayed") NOT_PLAYED("NotPlayed"),
    @SerializedName(value = "Disqualified") DISQUALIFIED("Disqualified");
    /**
     * Returns the API value instead of the enum constant name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is SportSwisstxtSportServiceBackendModelEnumsStateDetail) "$data" else null

        /**
         * Returns a valid [SportSwisstxtSportServiceBackendModelEnumsStateDetail] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): SportSwisstxtSportServiceBackendModelEnumsStateDetail? = data?.let {
            // String interpolation calls toString, so an enum constant becomes its wire name and a
            // number becomes its digits. decode(1) therefore compares "1" and matches nothing.
            val normalizedData = "$it".lowercase()
            values().firstOrNull { value ->
                it === value || normalizedData == "$value".lowercase()
            }
        }
    }
}
