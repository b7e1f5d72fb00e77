/*
 * Dagger can call the static provider without an instance, which the private constructor rules out
 * anyway, and the provider returns true.
 */
package ch.srf.sport.more.push;

import dagger.Provides;

/**
 * Hilt key module for PushSelectSportViewModel; the boolean it provides only marks the key as present.
 */
public final class PushSelectSportViewModel_HiltModules$KeyModule {

    private PushSelectSportViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static boolean provide() {
        return true;
    }
}
