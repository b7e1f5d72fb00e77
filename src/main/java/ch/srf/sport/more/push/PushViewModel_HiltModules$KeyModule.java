/*
 * Contains only a private constructor and a static Dagger provider whose value is always the
 * boolean true.
 */
package ch.srf.sport.more.push;

import dagger.Provides;

/**
 * Hilt key module for PushViewModel; the boolean it provides only marks the key as present.
 */
public final class PushViewModel_HiltModules$KeyModule {

    private PushViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static boolean provide() {
        return true;
    }
}
