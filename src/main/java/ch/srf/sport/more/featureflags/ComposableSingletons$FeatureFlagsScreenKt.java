/*
 * Holds one shared ComposableLambdaImpl, built once when the class loads. Its body comes from
 * BadgeKt$$ExternalSyntheticLambda0 with argument 21, and its key matches the field name, where
 * the leading underscores mark a minus sign.
 */
package ch.srf.sport.more.featureflags;

import androidx.compose.material3.BadgeKt$$ExternalSyntheticLambda0;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$FeatureFlagsScreenKt {
    public static final ComposableSingletons$FeatureFlagsScreenKt INSTANCE;

    public static final ComposableLambdaImpl _lambda$_2038039091;

    static {
        INSTANCE = new ComposableSingletons$FeatureFlagsScreenKt();
        _lambda$_2038039091 =
                new ComposableLambdaImpl(
                        new BadgeKt$$ExternalSyntheticLambda0(21),
                        false, -2038039091);
    }
}
