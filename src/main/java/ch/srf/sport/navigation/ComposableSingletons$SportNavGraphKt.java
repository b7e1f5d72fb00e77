/*
 * Builds fifteen shared composable lambda objects once, when the class is initialized, and exposes
 * them as static constants alongside a single instance of the class. Each constant wraps a lambda
 * object from another class, created with its own integer argument. Each wrapper also carries an
 * integer key equal to the number in its field name, where a leading underscore marks a negative
 * value. Because every field is static and final, reading a field returns the same object each
 * time, and nothing is rebuilt per use.
 */
package ch.srf.sport.navigation;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ch.srf.sport.event.ComposableSingletons$EventListKt$$ExternalSyntheticLambda2;
import ch.srf.sport.more.MoreScreenKt$$ExternalSyntheticLambda38;

public final class ComposableSingletons$SportNavGraphKt {
    /**
     * This runs before the static block because static initializers execute in textual order. The
     * instance itself holds no state.
     */
    public static final ComposableSingletons$SportNavGraphKt INSTANCE = new ComposableSingletons$SportNavGraphKt();
    /**
     * Each field here is final and assigned exactly once in the static block. The assignments do
     * not depend on one another, so their order inside the block carries no constraint.
     */
    public static final ComposableLambdaImpl _lambda$_789118571;
    public static final ComposableLambdaImpl lambda$162713268;
    public static final ComposableLambdaImpl lambda$1114545107;
    public static final ComposableLambdaImpl _lambda$_969665372;
    public static final ComposableLambdaImpl lambda$188230861;
    public static final ComposableLambdaImpl _lambda$_1800319006;
    public static final ComposableLambdaImpl _lambda$_227095956;
    public static final ComposableLambdaImpl _lambda$_462369494;
    public static final ComposableLambdaImpl _lambda$_580006263;
    public static final ComposableLambdaImpl _lambda$_697643032;
    public static final ComposableLambdaImpl _lambda$_815279801;
    public static final ComposableLambdaImpl _lambda$_932916570;
    public static final ComposableLambdaImpl _lambda$_1050553339;
    public static final ComposableLambdaImpl lambda$1311258995;
    public static final ComposableLambdaImpl lambda$1075985457;

    static {
        // The first three constants wrap MoreScreenKt$$ExternalSyntheticLambda38 objects built
        // with arguments 27, 28 and 29. The key in each wrapper repeats the field's number, so
        // _lambda$_789118571 gets -789118571.
        MoreScreenKt$$ExternalSyntheticLambda38 lambda = new MoreScreenKt$$ExternalSyntheticLambda38(27);
        // All fifteen wrappers receive false as their second argument.
        _lambda$_789118571 = new ComposableLambdaImpl(lambda, false, -789118571);
        MoreScreenKt$$ExternalSyntheticLambda38 lambda1 = new MoreScreenKt$$ExternalSyntheticLambda38(28);
        lambda$162713268 = new ComposableLambdaImpl(lambda1, false, 162713268);
        MoreScreenKt$$ExternalSyntheticLambda38 lambda2 = new MoreScreenKt$$ExternalSyntheticLambda38(29);
        lambda$1114545107 = new ComposableLambdaImpl(lambda2, false, 1114545107);
        // The remaining twelve constants wrap
        // ComposableSingletons$EventListKt$$ExternalSyntheticLambda2 objects. Their arguments are
        // 13 and 14, then 3 through 12 in rising order, so no two of these twelve share an
        // argument value.
        ComposableSingletons$EventListKt$$ExternalSyntheticLambda2 lambda3 = new ComposableSingletons$EventListKt$$ExternalSyntheticLambda2(13);
        _lambda$_969665372 = new ComposableLambdaImpl(lambda3, false, -969665372);
        ComposableSingletons$EventListKt$$ExternalSyntheticLambda2 lambda4 = new ComposableSingletons$EventListKt$$ExternalSyntheticLambda2(14);
        lambda$188230861 = new ComposableLambdaImpl(lambda4, false, 188230861);
        ComposableSingletons$EventListKt$$ExternalSyntheticLambda2 lambda5 = new ComposableSingletons$EventListKt$$ExternalSyntheticLambda2(3);
        _lambda$_1800319006 = new ComposableLambdaImpl(lambda5, false, -1800319006);
        ComposableSingletons$EventListKt$$ExternalSyntheticLambda2 lambda6 = new ComposableSingletons$EventListKt$$ExternalSyntheticLambda2(4);
        _lambda$_227095956 = new ComposableLambdaImpl(lambda6, false, -227095956);
        ComposableSingletons$EventListKt$$ExternalSyntheticLambda2 lambda7 = new ComposableSingletons$EventListKt$$ExternalSyntheticLambda2(5);
        _lambda$_462369494 = new ComposableLambdaImpl(lambda7, false, -462369494);
        ComposableSingletons$EventListKt$$ExternalSyntheticLambda2 lambda8 = new ComposableSingletons$EventListKt$$ExternalSyntheticLambda2(6);
        _lambda$_580006263 = new ComposableLambdaImpl(lambda8, false, -580006263);
        ComposableSingletons$EventListKt$$ExternalSyntheticLambda2 lambda9 = new ComposableSingletons$EventListKt$$ExternalSyntheticLambda2(7);
        _lambda$_697643032 = new ComposableLambdaImpl(lambda9, false, -697643032);
        ComposableSingletons$EventListKt$$ExternalSyntheticLambda2 lambda10 = new ComposableSingletons$EventListKt$$ExternalSyntheticLambda2(8);
        _lambda$_815279801 = new ComposableLambdaImpl(lambda10, false, -815279801);
        ComposableSingletons$EventListKt$$ExternalSyntheticLambda2 lambda11 = new ComposableSingletons$EventListKt$$ExternalSyntheticLambda2(9);
        _lambda$_932916570 = new ComposableLambdaImpl(lambda11, false, -932916570);
        ComposableSingletons$EventListKt$$ExternalSyntheticLambda2 lambda12 = new ComposableSingletons$EventListKt$$ExternalSyntheticLambda2(10);
        _lambda$_1050553339 = new ComposableLambdaImpl(lambda12, false, -1050553339);
        ComposableSingletons$EventListKt$$ExternalSyntheticLambda2 lambda13 = new ComposableSingletons$EventListKt$$ExternalSyntheticLambda2(11);
        // The last two keys are positive, so these field names have no leading underscore, unlike
        // the negative-keyed fields above.
        lambda$1311258995 = new ComposableLambdaImpl(lambda13, false, 1311258995);
        ComposableSingletons$EventListKt$$ExternalSyntheticLambda2 lambda14 = new ComposableSingletons$EventListKt$$ExternalSyntheticLambda2(12);
        lambda$1075985457 = new ComposableLambdaImpl(lambda14, false, 1075985457);
    }
}
