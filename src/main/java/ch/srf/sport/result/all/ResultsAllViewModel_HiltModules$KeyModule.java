/*
 * Dagger module with a private constructor whose only static provider method returns true.
 */
package ch.srf.sport.result.all;

import dagger.Provides;

public final class ResultsAllViewModel_HiltModules$KeyModule {
    private ResultsAllViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static boolean provide() {
        return true;
    }
}
