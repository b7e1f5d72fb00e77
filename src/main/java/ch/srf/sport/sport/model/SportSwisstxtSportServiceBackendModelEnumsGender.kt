package ch.srf.sport.sport.model

import com.google.gson.annotations.SerializedName

/**
 * Keep each value identical to its SerializedName so that encode and decode agree with what Gson
 * reads and writes.
 */
enum class SportSwisstxtSportServiceBackendModelEnumsGender(val value: kotlin.String) {
    @SerializedName(value = "Man") MAN("Man"),
    @SerializedName(value = "Woman") WOMAN("Woman"),
    @SerializedName(value = "Both") BOTH("Both");
    /**
     * Returns the API value instead of the enum constant name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is SportSwisstxtSportServiceBackendModelEnumsGender) "$data" else null

        /**
         * Returns a valid [SportSwisstxtSportServiceBackendModelEnumsGender] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): SportSwisstxtSportServiceBackendModelEnumsGender? = data?.let {
            // "woman", "WOMAN" and WOMAN all decode to WOMAN. Null or any other text gives null.
            val normalizedData = "$it".lowercase()
            values().firstOrNull { value ->
                it === value || normalizedData == "$value".lowercase()
            }
        }
    }
}
