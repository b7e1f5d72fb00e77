/*
 * Phase kinds of a large sports event, mapped from raw phase strings.
 */
package ch.srf.sport.model

enum class MegaEventPhaseType {
    GROUP_PHASE,
    KO_ROUND,
    UNKNOWN;

    companion object {
        @JvmStatic
        fun getEnumFromPhaseType(phase: String): MegaEventPhaseType? {
            // Matching is exact and case-sensitive, and any other string yields null, not UNKNOWN.
            return when (phase) {
                "GroupPhase" -> GROUP_PHASE
                "KoRound" -> KO_ROUND
                else -> null
            }
        }
    }
}
