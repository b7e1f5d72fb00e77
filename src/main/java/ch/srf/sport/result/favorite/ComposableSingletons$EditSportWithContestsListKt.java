/*
 * Keeps two ComposableLambdaImpl values built once at class load. The first wraps a lambda class
 * from the team package with argument 5. The second wraps the SportLabelKt lambda class with
 * argument 13. Each passes its field number last as the key.
 */
package ch.srf.sport.result.favorite;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ch.srf.sport.result.SportLabelKt$$ExternalSyntheticLambda0;
import ch.srf.sport.team.ComposableSingletons$TeamScreenKt$$ExternalSyntheticLambda0;

public final class ComposableSingletons$EditSportWithContestsListKt {
    public static final ComposableSingletons$EditSportWithContestsListKt INSTANCE = new ComposableSingletons$EditSportWithContestsListKt();
    public static final ComposableLambdaImpl lambda$1786396537 = new ComposableLambdaImpl(new ComposableSingletons$TeamScreenKt$$ExternalSyntheticLambda0(5), false, 1786396537);
    /**
     * The underscores in the name mark the negative key -1156396242.
     */
    public static final ComposableLambdaImpl _lambda$_1156396242 = new ComposableLambdaImpl(new SportLabelKt$$ExternalSyntheticLambda0(13), false, -1156396242);
}
