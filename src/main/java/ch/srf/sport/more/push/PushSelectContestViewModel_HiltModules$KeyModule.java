/*
 * Contributes one binding through a static provides method that returns true. No instance can
 * exist because the constructor is private.
 */
package ch.srf.sport.more.push;

import dagger.Provides;

/**
 * Hilt key module for PushSelectContestViewModel; the boolean it provides only marks the key as present.
 */
public final class PushSelectContestViewModel_HiltModules$KeyModule {

    private PushSelectContestViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static boolean provide() {
        return true;
    }
}
