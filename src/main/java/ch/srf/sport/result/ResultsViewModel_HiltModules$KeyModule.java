/*
 * Dagger module with one static provider that returns true; the class is never instantiated.
 */
package ch.srf.sport.result;

import dagger.Provides;

public final class ResultsViewModel_HiltModules$KeyModule {
    private ResultsViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static boolean provide() {
        return true;
    }
}
