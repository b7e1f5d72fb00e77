/*
 * Builds lookup tables that turn the ordinal of a MatchState or WinType constant into a fixed
 * small number, so that a when over these enums can switch on stable branch numbers even if the
 * enum order differs at runtime.
 */
package ch.srf.sport.event

import ch.srf.sport.event.model.MatchState
import ch.srf.sport.model.WinType

// Maps enum ordinals to the branch numbers used by `when` over MatchState and WinType
abstract class `EventListKt$WhenMappings` {
    companion object {
        /**
         * Indexed by MatchState ordinal; Running gives 1 through Unknown gives 9, and any slot
         * left unset stays 0.
         */
        @JvmField val matchStateMapping: IntArray
        /**
         * Indexed by WinType ordinal: WalkOver 1, Penalty 2, Overtime 3, Regular 4, and 0 for
         * anything else.
         */
        @JvmField val winTypeMapping: IntArray

        init {
            val matchStates = IntArray(MatchState.values().size)
            // Each assignment is guarded on its own, so a constant missing at runtime throws
            // NoSuchFieldError, which is ignored; its slot stays 0 while the others are still
            // filled. Example: matchStateMapping[MatchState.Ended.ordinal] is 3 whatever ordinal
            // Ended has.
            try {
                matchStates[MatchState.Running.ordinal] = 1
            } catch (e: NoSuchFieldError) {}
            try {
                matchStates[MatchState.Interrupted.ordinal] = 2
            } catch (e: NoSuchFieldError) {}
            try {
                matchStates[MatchState.Ended.ordinal] = 3
            } catch (e: NoSuchFieldError) {}
            try {
                matchStates[MatchState.Scheduled.ordinal] = 4
            } catch (e: NoSuchFieldError) {}
            try {
                matchStates[MatchState.Canceled.ordinal] = 5
            } catch (e: NoSuchFieldError) {}
            try {
                matchStates[MatchState.Delayed.ordinal] = 6
            } catch (e: NoSuchFieldError) {}
            try {
                matchStates[MatchState.Aborted.ordinal] = 7
            } catch (e: NoSuchFieldError) {}
            try {
                matchStates[MatchState.Annulled.ordinal] = 8
            } catch (e: NoSuchFieldError) {}
            try {
                matchStates[MatchState.Unknown.ordinal] = 9
            } catch (e: NoSuchFieldError) {}
            matchStateMapping = matchStates
            val winTypes = IntArray(WinType.values().size)
            try {
                winTypes[WinType.WalkOver.ordinal] = 1
            } catch (e: NoSuchFieldError) {}
            try {
                winTypes[WinType.Penalty.ordinal] = 2
            } catch (e: NoSuchFieldError) {}
            try {
                winTypes[WinType.Overtime.ordinal] = 3
            } catch (e: NoSuchFieldError) {}
            try {
                winTypes[WinType.Regular.ordinal] = 4
            } catch (e: NoSuchFieldError) {}
            winTypeMapping = winTypes
        }
    }
}
