package ch.srf.sport.sport.model

import com.google.gson.annotations.SerializedName

/**
 * Values are upper-case codes, but decode still accepts "de" or "De" because both sides are
 * lowercased.
 */
enum class SportSwisstxtSportServiceBackendModelEnumsLanguage(val value: kotlin.String) {
    @SerializedName(value = "DE") DE("DE"),
    @SerializedName(value = "FR") FR("FR"),
    @SerializedName(value = "IT") IT("IT");
    /**
     * Returns the API value instead of the enum constant name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is SportSwisstxtSportServiceBackendModelEnumsLanguage) "$data" else null

        /**
         * Returns a valid [SportSwisstxtSportServiceBackendModelEnumsLanguage] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): SportSwisstxtSportServiceBackendModelEnumsLanguage? = data?.let {
            // Kotlin's lowercase() ignores the device locale, so "IT" becomes "it" even under a
            // Turkish locale.
            val normalizedData = "$it".lowercase()
            values().firstOrNull { value ->
                it === value || normalizedData == "$value".lowercase()
            }
        }
    }
}
