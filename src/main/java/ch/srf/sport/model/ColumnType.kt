/*
 * Maps column type strings to enum constants, falling back to UNKNOWN.
 */
package ch.srf.sport.model

enum class ColumnType(val stringValue: String) {
    VIDEO("video"),
    SHOW("show"),
    CURRENT("current"),
    LIVE("live"),
    RESULTS("results"),
    EPG("epg"),
    LIVE_STREAM("livestream"),
    WEB("web"),
    UNKNOWN("unknown");

    companion object {
        private val map = values().associateBy(ColumnType::stringValue)
        /**
         * Never returns null: fromStringRep("video") gives VIDEO, while a case-mismatched "Video"
         * or any other unmatched string gives UNKNOWN.
         */
        fun fromStringRep(s: String) = map[s] ?: UNKNOWN
    }
}
