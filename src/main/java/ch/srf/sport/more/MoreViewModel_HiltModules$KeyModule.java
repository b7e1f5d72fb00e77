/*
 * Dagger module whose single static @Provides method always supplies true.
 */
package ch.srf.sport.more;

import dagger.Provides;

public final class MoreViewModel_HiltModules$KeyModule {

    private MoreViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static boolean provide() {
        return true;
    }
}
