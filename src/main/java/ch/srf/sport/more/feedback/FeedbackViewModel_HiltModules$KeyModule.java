/*
 * Holds one static Dagger provider that always returns true, and the private constructor stops
 * anyone creating the class.
 */
package ch.srf.sport.more.feedback;

import dagger.Provides;

/**
 * Hilt key module for FeedbackViewModel; the boolean it provides only marks the key as present.
 */
public final class FeedbackViewModel_HiltModules$KeyModule {

    private FeedbackViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static boolean provide() {
        return true;
    }
}
