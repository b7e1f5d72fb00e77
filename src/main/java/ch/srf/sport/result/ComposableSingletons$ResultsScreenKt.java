/*
 * Holds one composable lambda, built once when the class loads, so every use shares the same
 * instance instead of allocating a new one.
 */
package ch.srf.sport.result;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$ResultsScreenKt {
    public static final ComposableSingletons$ResultsScreenKt INSTANCE = new ComposableSingletons$ResultsScreenKt();

    public static final ComposableLambdaImpl lambda$495356765;

    static {
        SportLabelKt$$ExternalSyntheticLambda0 lambda = new SportLabelKt$$ExternalSyntheticLambda0(2);
        // The number passed here matches the one in the field name.
        lambda$495356765 = new ComposableLambdaImpl(lambda, false, 495356765);
    }
}
