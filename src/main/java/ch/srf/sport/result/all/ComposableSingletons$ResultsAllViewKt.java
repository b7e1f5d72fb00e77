package ch.srf.sport.result.all;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ch.srf.sport.result.SportLabelKt$$ExternalSyntheticLambda0;

public final class ComposableSingletons$ResultsAllViewKt {
    /**
     * Holds the composable lambdas of this file so they are built once and reused across
     * recompositions.
     */
    public static final ComposableSingletons$ResultsAllViewKt INSTANCE = new ComposableSingletons$ResultsAllViewKt();
    /**
     * Each field wraps a shared lambda picked by its integer argument; the last constructor
     * argument is the key, matching the field name with its sign restored, and false marks the
     * lambda as not tracked.
     */
    public static final ComposableLambdaImpl _lambda$_950135053 = new ComposableLambdaImpl(new SportLabelKt$$ExternalSyntheticLambda0(3), false, -950135053);
    public static final ComposableLambdaImpl _lambda$_1193571604 = new ComposableLambdaImpl(new SportLabelKt$$ExternalSyntheticLambda0(4), false, -1193571604);
    public static final ComposableLambdaImpl _lambda$_1364363565 = new ComposableLambdaImpl(new SportLabelKt$$ExternalSyntheticLambda0(5), false, -1364363565);
    public static final ComposableLambdaImpl _lambda$_2005449708 = new ComposableLambdaImpl(new SportLabelKt$$ExternalSyntheticLambda0(6), false, -2005449708);
    public static final ComposableLambdaImpl _lambda$_478081610 = new ComposableLambdaImpl(new SportLabelKt$$ExternalSyntheticLambda0(7), false, -478081610);
    public static final ComposableLambdaImpl _lambda$_1518373449 = new ComposableLambdaImpl(new SportLabelKt$$ExternalSyntheticLambda0(8), false, -1518373449);
}
