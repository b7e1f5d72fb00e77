/*
 * Converts each event constant to its string key and back; parse returns null for unknown keys.
 */
package ch.srf.sport.model

import ch.srf.sport.theme.impl.Beijing2022

enum class MegaEvents {
    OLYMPIC_GAMES_2018,
    WM_2018,
    EURO_2020,
    TOKYO_2020,
    BEIJING_2022,
    WM_2022;

    companion object {
        /**
         * Takes a MegaEvents, overloading the built-in valueOf(String); the exhaustive when forces
         * each new constant to get a key.
         */
        @JvmStatic
        fun valueOf(megaEventEnum: MegaEvents): String {
            return when (megaEventEnum) {
                OLYMPIC_GAMES_2018 -> "olympia"
                WM_2018 -> "wm2018"
                EURO_2020 -> "euro-2020"
                TOKYO_2020 -> "tokyo2020"
                // The shared constant keeps this key in step with parse.
                BEIJING_2022 -> Beijing2022.MEGA_EVENT_NAME
                WM_2022 -> "fifa-wc-2022"
            }
        }

        /**
         * Matching is exact and case-sensitive, so "Olympia" gives null.
         */
        @JvmStatic
        fun parse(value: String): MegaEvents? {
            return when (value) {
                "olympia" -> OLYMPIC_GAMES_2018
                "wm2018" -> WM_2018
                "euro-2020" -> EURO_2020
                "tokyo2020" -> TOKYO_2020
                Beijing2022.MEGA_EVENT_NAME -> BEIJING_2022
                "fifa-wc-2022" -> WM_2022
                else -> null
            }
        }
    }
}
