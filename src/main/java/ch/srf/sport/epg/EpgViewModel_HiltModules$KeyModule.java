/*
 * Dagger module whose only binding is a static provider that always returns true.
 */
package ch.srf.sport.epg;

import dagger.Provides;

public final class EpgViewModel_HiltModules$KeyModule {
    private EpgViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static boolean provide() {
        return true;
    }
}
