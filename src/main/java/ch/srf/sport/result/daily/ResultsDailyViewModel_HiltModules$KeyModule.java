/*
 * Dagger module with a private constructor and one static provider method that returns true.
 */
package ch.srf.sport.result.daily;

import dagger.Provides;

public final class ResultsDailyViewModel_HiltModules$KeyModule {
    private ResultsDailyViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static boolean provide() {
        return true;
    }
}
