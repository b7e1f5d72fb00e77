/*
 * Keeps two ComposableLambdaImpl values, built once at class load, each wrapping the shared
 * SportLabelKt lambda class selected by 11 or 12 and keyed by its field number.
 */
package ch.srf.sport.result.favorite;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ch.srf.sport.result.SportLabelKt$$ExternalSyntheticLambda0;

public final class ComposableSingletons$EditFavoritesSheetKt {
    public static final ComposableSingletons$EditFavoritesSheetKt INSTANCE = new ComposableSingletons$EditFavoritesSheetKt();
    public static final ComposableLambdaImpl lambda$1163242005 = new ComposableLambdaImpl(new SportLabelKt$$ExternalSyntheticLambda0(11), false, 1163242005);
    /**
     * The underscores in the name mark a negative key, so this key is -2006020910.
     */
    public static final ComposableLambdaImpl _lambda$_2006020910 = new ComposableLambdaImpl(new SportLabelKt$$ExternalSyntheticLambda0(12), false, -2006020910);
}
