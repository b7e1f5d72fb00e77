/*
 * Module with a single provider that always returns true; its private constructor prevents
 * instances from being created.
 */
package ch.srf.sport;

import dagger.Provides;

public final class MainViewModel_HiltModules$KeyModule {
    private MainViewModel_HiltModules$KeyModule() {
        super();
    }

    @Provides
    public static boolean provide() {
        return true;
    }
}
