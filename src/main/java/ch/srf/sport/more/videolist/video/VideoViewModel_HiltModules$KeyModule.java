/*
 * Supplies a constant true from a static provider method, and the private constructor keeps the
 * class from being instantiated.
 */
package ch.srf.sport.more.videolist.video;

import dagger.Provides;

public final class VideoViewModel_HiltModules$KeyModule {
    private VideoViewModel_HiltModules$KeyModule() {}

    @Provides
    public static boolean provide() {
        return true;
    }
}
