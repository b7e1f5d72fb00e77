/*
 * A static-only Dagger module: its private constructor blocks instances and its one provides
 * method returns the constant true.
 */
package ch.srf.sport.more.push;

import dagger.Provides;

/**
 * Hilt key module for PushSelectCompetitorViewModel; the boolean it provides only marks the key as present.
 */
public final class PushSelectCompetitorViewModel_HiltModules$KeyModule {

    private PushSelectCompetitorViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static boolean provide() {
        return true;
    }
}
