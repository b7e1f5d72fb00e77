package ch.srf.sport.sport.model

import com.google.gson.annotations.SerializedName

/**
 * Value and SerializedName must stay identical, because Gson uses one and encode and decode use
 * the other.
 */
enum class SportSwisstxtSportServiceBackendModelEnumsState(val value: kotlin.String) {
    @SerializedName(value = "Unknown") UNKNOWN("Unknown"),
    @SerializedName(value = "Planned") PLANNED("Planned"),
    @SerializedName(value = "Live") LIVE("Live"),
    @SerializedName(value = "Finished") FINISHED("Finished");
    /**
     * Returns the API value instead of the enum constant name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is SportSwisstxtSportServiceBackendModelEnumsState) "$data" else null

        /**
         * Returns a valid [SportSwisstxtSportServiceBackendModelEnumsState] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): SportSwisstxtSportServiceBackendModelEnumsState? = data?.let {
            // "live", "LIVE" and LIVE all decode to LIVE. Unmatched text returns null rather than
            // UNKNOWN.
            val normalizedData = "$it".lowercase()
            values().firstOrNull { value ->
                it === value || normalizedData == "$value".lowercase()
            }
        }
    }
}
