/*
 * Supplies a constant true from a static provider method, and the private constructor keeps the
 * class from being instantiated.
 */
package ch.srf.sport.more.videolist.show;

import dagger.Provides;

public final class ShowsViewModel_HiltModules$KeyModule {
    private ShowsViewModel_HiltModules$KeyModule() {}

    @Provides
    public static boolean provide() {
        return true;
    }
}
