/*
 * Builds one composable lambda in the static initializer and keeps it in a static field, so every
 * reader gets the same object rather than a new one.
 */
package ch.srf.sport.player.event;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ch.srf.sport.result.SportLabelKt$$ExternalSyntheticLambda0;

public final class ComposableSingletons$EventPlayerTabsKt {
    public static final ComposableSingletons$EventPlayerTabsKt INSTANCE = new ComposableSingletons$EventPlayerTabsKt();

    public static final ComposableLambdaImpl _lambda$_777227513;

    static {
        SportLabelKt$$ExternalSyntheticLambda0 lambda = new SportLabelKt$$ExternalSyntheticLambda0(1);
        _lambda$_777227513 = new ComposableLambdaImpl(lambda, false, -777227513);
    }
}
