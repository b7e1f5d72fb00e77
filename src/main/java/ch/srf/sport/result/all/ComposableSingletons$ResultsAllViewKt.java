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
     * Each field wraps a shared lambda picked by its integer argument; the first constructor
     * argument is the key, matching the field name with its sign restored, and false marks the
     * lambda as not tracked.
     */
    public static final ComposableLambdaImpl _lambda$_950135053 = new ComposableLambdaImpl(-950135053, false, new SportLabelKt$$ExternalSyntheticLambda0(3));
    public static final ComposableLambdaImpl _lambda$_1193571604 = new ComposableLambdaImpl(-1193571604, false, new SportLabelKt$$ExternalSyntheticLambda0(4));
    public static final ComposableLambdaImpl _lambda$_1364363565 = new ComposableLambdaImpl(-1364363565, false, new SportLabelKt$$ExternalSyntheticLambda0(5));
    public static final ComposableLambdaImpl _lambda$_2005449708 = new ComposableLambdaImpl(-2005449708, false, new SportLabelKt$$ExternalSyntheticLambda0(6));
    public static final ComposableLambdaImpl _lambda$_478081610 = new ComposableLambdaImpl(-478081610, false, new SportLabelKt$$ExternalSyntheticLambda0(7));
    public static final ComposableLambdaImpl _lambda$_1518373449 = new ComposableLambdaImpl(-1518373449, false, new SportLabelKt$$ExternalSyntheticLambda0(8));
}
