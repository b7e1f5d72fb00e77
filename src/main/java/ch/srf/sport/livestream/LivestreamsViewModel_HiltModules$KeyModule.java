/*
 * Dagger module whose only binding is a static provider that always returns true.
 */
package ch.srf.sport.livestream;

import dagger.Provides;

public final class LivestreamsViewModel_HiltModules$KeyModule {
    private LivestreamsViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static boolean provide() {
        return true;
    }
}
