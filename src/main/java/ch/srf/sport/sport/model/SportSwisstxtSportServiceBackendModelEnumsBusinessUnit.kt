package ch.srf.sport.sport.model

import com.google.gson.annotations.SerializedName

/**
 * Business unit
 *
 * Values: - SRF: SRF - RTS: RTS - RSI: RSI
 */

enum class SportSwisstxtSportServiceBackendModelEnumsBusinessUnit(val value: kotlin.String) {

    /**
     * Each SerializedName must stay equal to its constructor value, because Gson reads the
     * annotation and encode uses value.
     */
    @SerializedName(value = "SRF") SRF("SRF"),

    @SerializedName(value = "RTS") RTS("RTS"),

    @SerializedName(value = "RSI") RSI("RSI");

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
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is SportSwisstxtSportServiceBackendModelEnumsBusinessUnit) "$data" else null

        /**
         * Returns a valid [SportSwisstxtSportServiceBackendModelEnumsBusinessUnit] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): SportSwisstxtSportServiceBackendModelEnumsBusinessUnit? = data?.let {
          // Matching ignores case, so "rts" gives RTS. Unknown text gives null instead of
          // throwing.
          val normalizedData = "$it".lowercase()
          values().firstOrNull { value ->
            it == value || normalizedData == "$value".lowercase()
          }
        }
    }
}
