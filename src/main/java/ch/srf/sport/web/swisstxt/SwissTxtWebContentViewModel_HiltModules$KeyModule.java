/*
 * Dagger @Provides method returning true; the private constructor blocks creating instances
 * elsewhere.
 */
package ch.srf.sport.web.swisstxt;

import dagger.Provides;

public final class SwissTxtWebContentViewModel_HiltModules$KeyModule {
    private SwissTxtWebContentViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static boolean provide() {
        return true;
    }
}
