/*
 * A Dagger module that is never instantiated and exposes a single static provides method whose
 * result is always true.
 */
package ch.srf.sport.more.push;

import dagger.Provides;

/**
 * Hilt key module for PushGameUpdatesViewModel; the boolean it provides only marks the key as present.
 */
public final class PushGameUpdatesViewModel_HiltModules$KeyModule {

    private PushGameUpdatesViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static boolean provide() {
        return true;
    }
}
