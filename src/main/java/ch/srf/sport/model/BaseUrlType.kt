/*
 * Names each base URL as an enum constant tied to a string key, and looks constants up by that
 * key.
 */
package ch.srf.sport.model

enum class BaseUrlType(val stringValue: String) {
    SRF_CDN_BASE_URL("srfCdnBaseUrl"),
    SRF_IL_BASE_URL("srfIlBaseUrl"),
    SRF_CMS_BASE_URL("srfCmsBaseUrl"),
    SWISS_TXT_CDN_BASE_URL("swissTxtCdnBaseUrl"),
    SWISS_TXT_BASE_URL("swissTxtBaseUrl"),
    SWISS_TXT_EVENT_API_BASE_URL("swissTxtEventApiBaseUrl"),
    SWISS_TXT_PUSH_BASE_URL("swissTxtPushBaseUrl"),
    CHAMPIONS_LEAGUE_TIPPSPIEL_BASE_URL("championsLeagueTippSpielBaseUrl"),
    EM_WM_TIPPSPIEL_BASE_URL("em_wmTippSpielBaseUrl"),
    SUPER_LEAGUE_TIPPSPIEL_BASE_URL("superLeagueTippSpielBaseUrl"),
    TYPE_FORM_BASE_URL("typeFormBaseUrl");

    companion object {

        /**
         * Built once from all constants; every key here is distinct, so associateBy drops no
         * entry.
         */
        private val map  = values().associateBy(BaseUrlType::stringValue)

        /**
         * Returns null for an unmatched key: fromType("srfCdnBaseUrl") gives SRF_CDN_BASE_URL,
         * while fromType("other") gives null.
         */
        fun fromType(type: String) = map[type]
    }
}
