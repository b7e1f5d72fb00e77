/*
 * Builds the app bar's composable lambda wrappers once, in the static initializer, when the class
 * is first used. Each wrapper pairs a lambda object from a shared class in the team screen or
 * sport label code, made with its own integer argument, with a false flag and an integer key. Code
 * elsewhere then reads the stored wrappers through the public static fields.
 */
package ch.srf.sport.theme;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ch.srf.sport.result.SportLabelKt$$ExternalSyntheticLambda0;
import ch.srf.sport.team.ComposableSingletons$TeamScreenKt$$ExternalSyntheticLambda0;

/**
 * A holder for composable lambdas that are cached to allow them to be reused across
 * recompositions.
 */
public final class ComposableSingletons$SportAppBarKt {
   /**
    * Static initializers run in source order, so INSTANCE exists before the lambda fields below
    * are assigned.
    */
   public static final ComposableSingletons$SportAppBarKt INSTANCE = new ComposableSingletons$SportAppBarKt();
   public static final ComposableLambdaImpl _lambda$_1334285577;
   public static final ComposableLambdaImpl lambda$179310312;
   public static final ComposableLambdaImpl _lambda$_66811919;
   public static final ComposableLambdaImpl lambda$21593231;
   public static final ComposableLambdaImpl lambda$765622741;
   public static final ComposableLambdaImpl _lambda$_28379761;

   static {
      // Each static final field must be assigned exactly once in this block, so adding a wrapper
      // means adding both a field and its assignment here.
      ComposableSingletons$TeamScreenKt$$ExternalSyntheticLambda0 lambda = new ComposableSingletons$TeamScreenKt$$ExternalSyntheticLambda0(8);
      // The key equals the number in the field name, with a leading underscore meaning negative:
      // _lambda$_1334285577 gets -1334285577, while lambda$179310312 gets 179310312.
      _lambda$_1334285577 = new ComposableLambdaImpl(lambda, false, -1334285577);
      SportLabelKt$$ExternalSyntheticLambda0 lambda1 = new SportLabelKt$$ExternalSyntheticLambda0(25);
      new ComposableLambdaImpl(lambda1, false, 583118531);
      ComposableSingletons$TeamScreenKt$$ExternalSyntheticLambda0 lambda2 = new ComposableSingletons$TeamScreenKt$$ExternalSyntheticLambda0(9);
      new ComposableLambdaImpl(lambda2, false, -1826046529);
      ComposableSingletons$TeamScreenKt$$ExternalSyntheticLambda0 lambda3 = new ComposableSingletons$TeamScreenKt$$ExternalSyntheticLambda0(10);
      lambda$179310312 = new ComposableLambdaImpl(lambda3, false, 179310312);
      SportLabelKt$$ExternalSyntheticLambda0 lambda4 = new SportLabelKt$$ExternalSyntheticLambda0(26);
      _lambda$_66811919 = new ComposableLambdaImpl(lambda4, false, -66811919);
      SportLabelKt$$ExternalSyntheticLambda0 lambda5 = new SportLabelKt$$ExternalSyntheticLambda0(27);
      lambda$21593231 = new ComposableLambdaImpl(lambda5, false, 21593231);
      SportLabelKt$$ExternalSyntheticLambda0 lambda6 = new SportLabelKt$$ExternalSyntheticLambda0(28);
      lambda$765622741 = new ComposableLambdaImpl(lambda6, false, 765622741);
      SportLabelKt$$ExternalSyntheticLambda0 lambda7 = new SportLabelKt$$ExternalSyntheticLambda0(29);
      _lambda$_28379761 = new ComposableLambdaImpl(lambda7, false, -28379761);
      SportLabelKt$$ExternalSyntheticLambda0 lambda8 = new SportLabelKt$$ExternalSyntheticLambda0(24);
      new ComposableLambdaImpl(lambda8, false, 1113374808);
   }
}
