/*
 * Maps MatchState ordinals to case numbers: 1 for Scheduled, 2 for Unknown, and 0 for every other
 * state.
 */
package ch.srf.sport.event;

import ch.srf.sport.event.model.MatchState;

public abstract class ShouldHaveScoreKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[MatchState.values().length];
        // Catching NoSuchFieldError lets the table load even if the runtime enum lacks that
        // constant, and the slot then stays 0.
        try {
            mapping[MatchState.Scheduled.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[MatchState.Unknown.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
