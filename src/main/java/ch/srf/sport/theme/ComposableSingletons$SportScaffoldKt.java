/*
 * Builds the scaffold's composable lambda wrappers in the static initializer, which runs once on
 * first use of the class. Both wrappers kept in fields hold lambda objects from CompetitorKt's
 * shared class, made with arguments 1 and 2. Two further wrappers are built from the team screen's
 * shared class, with arguments 11 and 12.
 */
package ch.srf.sport.theme;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ch.srf.sport.team.ComposableSingletons$TeamScreenKt$$ExternalSyntheticLambda0;
import ch.srf.sport.ui.CompetitorKt$$ExternalSyntheticLambda4;

/**
 * A holder for composable lambdas that are cached to allow them to be reused across
 * recompositions.
 */
public final class ComposableSingletons$SportScaffoldKt {
   public static final ComposableSingletons$SportScaffoldKt INSTANCE = new ComposableSingletons$SportScaffoldKt();
   public static final ComposableLambdaImpl _lambda$_2047115880;
   public static final ComposableLambdaImpl _lambda$_1229838441;

   static {
      CompetitorKt$$ExternalSyntheticLambda4 lambda = new CompetitorKt$$ExternalSyntheticLambda4(1);
      // As in the app bar holder, the key matches the field name: _lambda$_2047115880 is keyed
      // -2047115880, and _lambda$_1229838441 is keyed -1229838441.
      _lambda$_2047115880 = new ComposableLambdaImpl(lambda, false, -2047115880);
      CompetitorKt$$ExternalSyntheticLambda4 lambda1 = new CompetitorKt$$ExternalSyntheticLambda4(2);
      _lambda$_1229838441 = new ComposableLambdaImpl(lambda1, false, -1229838441);
      ComposableSingletons$TeamScreenKt$$ExternalSyntheticLambda0 lambda2 = new ComposableSingletons$TeamScreenKt$$ExternalSyntheticLambda0(11);
      new ComposableLambdaImpl(lambda2, false, -663877398);
      ComposableSingletons$TeamScreenKt$$ExternalSyntheticLambda0 lambda3 = new ComposableSingletons$TeamScreenKt$$ExternalSyntheticLambda0(12);
      new ComposableLambdaImpl(lambda3, false, 498242179);
   }
}
