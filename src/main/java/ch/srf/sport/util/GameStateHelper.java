/*
 * Decides whether a live event's state and state detail form an accepted combination for a given
 * sport. validStateDetail normalises the sport key through the theme's mapper and dispatches to
 * one table per sport family. Each table is a nested switch, first on state, then on detail.
 * Sports without a table, including a key the mapper returns as null, always get false.
 */
package ch.srf.sport.util;

import androidx.annotation.NonNull;

import ch.srf.sport.model.live.apimodels.LiveState;
import ch.srf.sport.model.live.apimodels.SportType;
import ch.srf.sport.model.live.apimodels.StateDetail;
import ch.srf.sport.theme.Themes;

public final class GameStateHelper {

    /**
     * Returns true only for combinations listed in the sport's table. For example, FINISHED with
     * FORFAIT is true for football but false for ski.
     */
    public static boolean validStateDetail(@NonNull String sportKey, LiveState state, StateDetail detail) {
        String key = Themes.getSportKeyMapper().mapSportKey(sportKey, null);

        // Calling equals on the constant first keeps a null mapped key from throwing; it just
        // fails every comparison.
        if (SportType.SKI.getSportKey().equals(key)) {
            return skiStateDetail(state, detail);
        } else if (SportType.FOOTBALL.getSportKey().equals(key) || SportType.HOCKEY.getSportKey().equals(key)) {
            return soccerHockeyStateDetail(state, detail);
        } else if (SportType.TENNIS.getSportKey().equals(key)) {
            return tennisStateDetail(state, detail);
        } else if (SportType.FORMULA_1.getSportKey().equals(key)) {
            return formula1StateDetail(state, detail);
        } else {
            return false;
        }
    }

    // region // validation helpers

    /**
     * Validate state combinations for ski.
     *
     * @param state LiveState
     * @param detail StateDetail
     * @return true if combination is valid
     */
    private static boolean skiStateDetail(LiveState state, StateDetail detail) {
        // state and detail must be non-null, because switching on a null enum throws
        // NullPointerException. The same holds for each helper below.
        switch (state) {
            case FINISHED:
                switch (detail) {
                    case CANCELED:
                    case ANNULLED:
                        return true;
                    default:
                        return false;
                }
            case PLANNED:
                switch (detail) {
                    case DELAYED:
                        return true;
                    default:
                        return false;
                }
            // Ski accepts nothing while live, so an INTERRUPTED detail is rejected for ski, unlike
            // for the other sports.
            case LIVE:
            default:
                return false;
        }
    }

    /**
     * Validate state combinations for soccer and hockey.
     *
     * @param state LiveState
     * @param detail StateDetail
     * @return true if combination is valid
     */
    private static boolean soccerHockeyStateDetail(LiveState state, StateDetail detail) {
        // Used for both football and hockey. This is the widest table, since only here is ABORTED
        // accepted for finished games.
        switch (state) {
            case LIVE:
                switch (detail) {
                    case INTERRUPTED:
                        return true;
                    default:
                        return false;
                }
            case FINISHED:
                switch (detail) {
                    case CANCELED:
                    case ANNULLED:
                    case FORFAIT:
                    case ABORTED:
                        return true;
                    default:
                        return false;
                }
            case PLANNED:
                switch (detail) {
                    case DELAYED:
                        return true;
                    default:
                        return false;
                }
            default:
                return false;
        }
    }

    /**
     * Tennis accepts INTERRUPTED while live, CANCELED, ANNULLED or FORFAIT when finished, and
     * DELAYED when planned. ABORTED is rejected.
     */
    private static boolean tennisStateDetail(LiveState state, StateDetail detail) {
        switch (state) {
            case LIVE:
                switch (detail) {
                    case INTERRUPTED:
                        return true;
                    default:
                        return false;
                }
            case FINISHED:
                switch (detail) {
                    case CANCELED:
                    case ANNULLED:
                    case FORFAIT:
                        return true;
                    default:
                        return false;
                }
            case PLANNED:
                switch (detail) {
                    case DELAYED:
                        return true;
                    default:
                        return false;
                }
            default:
                return false;
        }
    }

    /**
     * Formula 1 accepts the same combinations as tennis, so a change meant for both has to be made
     * in each method.
     */
    private static boolean formula1StateDetail(LiveState state, StateDetail detail) {
        switch (state) {
            case LIVE:
                switch (detail) {
                    case INTERRUPTED:
                        return true;
                    default:
                        return false;
                }
            case FINISHED:
                switch (detail) {
                    case CANCELED:
                    case ANNULLED:
                    case FORFAIT:
                        return true;
                    default:
                        return false;
                }
            case PLANNED:
                switch (detail) {
                    case DELAYED:
                        return true;
                    default:
                        return false;
                }
            default:
                return false;
        }
    }

    // endregion
}
