/*
 * Maps each MatchState constant, indexed by its ordinal, to a fixed case number from 1 to 9, so
 * that a switch can branch on the number.
 */
package ch.srf.sport.ui;

import ch.srf.sport.event.model.MatchState;

public abstract class BackgroundColorKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by the enum's constant count. Any slot not assigned below keeps 0, which matches
        // none of the numbered cases.
        int[] mapping = new int[MatchState.values().length];
        // Each assignment is guarded on its own. If a constant is missing at run time, its
        // NoSuchFieldError is swallowed and the other constants stay mapped.
        try {
            mapping[MatchState.Running.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[MatchState.Interrupted.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[MatchState.Ended.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[MatchState.Annulled.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[MatchState.Aborted.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[MatchState.Delayed.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[MatchState.Canceled.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[MatchState.Scheduled.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[MatchState.Unknown.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
