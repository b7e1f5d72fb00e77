/*
 * Dagger module with a private constructor, so it cannot be instantiated from outside; its static
 * @Provides method always returns true.
 */
package ch.srf.sport.more.featureflags;

import dagger.Provides;

public final class FeatureFlagsViewModel_HiltModules$KeyModule {

    private FeatureFlagsViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static boolean provide() {
        return true;
    }
}
