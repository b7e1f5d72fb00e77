/*
 * Keeps two ComposableLambdaImpl values built once at class load from the shared SportLabelKt
 * lambda class, with arguments 14 and 15, each carrying its field number, last, as its key.
 */
package ch.srf.sport.result.favorite;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ch.srf.sport.result.SportLabelKt$$ExternalSyntheticLambda0;

public final class ComposableSingletons$FavoriteContestsListKt {
    public static final ComposableSingletons$FavoriteContestsListKt INSTANCE = new ComposableSingletons$FavoriteContestsListKt();
    public static final ComposableLambdaImpl _lambda$_679573292 = new ComposableLambdaImpl(new SportLabelKt$$ExternalSyntheticLambda0(14), false, -679573292);
    public static final ComposableLambdaImpl lambda$373463475 = new ComposableLambdaImpl(new SportLabelKt$$ExternalSyntheticLambda0(15), false, 373463475);
}
