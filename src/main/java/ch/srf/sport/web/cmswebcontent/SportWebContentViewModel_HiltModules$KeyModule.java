/*
 * Dagger @Provides method returning true; the private constructor blocks creating instances
 * elsewhere.
 */
package ch.srf.sport.web.cmswebcontent;

import dagger.Provides;

public final class SportWebContentViewModel_HiltModules$KeyModule {
    private SportWebContentViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static boolean provide() {
        return true;
    }
}
