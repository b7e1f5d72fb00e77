/*
 * Builds a single ComposableLambdaImpl once, when the class loads, and shares it through a static
 * field. It wraps a CompetitorKt$$ExternalSyntheticLambda4 created with 6, and also takes false
 * and -2094949431, the number the field name repeats.
 */
package ch.srf.sport.web.cmswebcontent;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ch.srf.sport.ui.CompetitorKt$$ExternalSyntheticLambda4;

public final class ComposableSingletons$CmsWebContentScreenKt {
    public static final ComposableSingletons$CmsWebContentScreenKt INSTANCE = new ComposableSingletons$CmsWebContentScreenKt();
    public static final ComposableLambdaImpl _lambda$_2094949431;

    static {
        CompetitorKt$$ExternalSyntheticLambda4 lambda = new CompetitorKt$$ExternalSyntheticLambda4(6);
        _lambda$_2094949431 = new ComposableLambdaImpl(lambda, false, -2094949431);
    }
}
