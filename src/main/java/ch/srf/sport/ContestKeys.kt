package ch.srf.sport;

import ch.srf.sport.model.ContestKey;

public final class ContestKeys {
    public static final ContestKeys INSTANCE = new ContestKeys();

    private ContestKeys() {
    }

    /**
     * Key built through ContestKey.constructor_impl from the fixed slug "super-league".
     */
    public static final String SuperLeague = ContestKey.constructor_impl("super-league");

    static {
        // Result is discarded; only the call's side effects remain.
        ContestKey.constructor_impl("bundesliga");
    }
}
