/*
 * Coroutine body that copies the current bottom app bar height offset from a State into the scroll
 * behavior's BottomAppBarStateImpl. Each run reads the State once and writes once, without
 * watching later changes.
 */
package ch.srf.sport.columnpager;

import androidx.compose.material3.BottomAppBarStateImpl;
import androidx.compose.material3.ExitAlwaysScrollBehavior;
import androidx.compose.runtime.State;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CollapseOnDemandKt$CollapseOnDemand$3$1 extends SuspendLambda implements Function2 {
    public final ExitAlwaysScrollBehavior thisCollapseOnDemand;
    public final State bottomAppBarHeightOffsetDelegate;

    public CollapseOnDemandKt$CollapseOnDemand$3$1(ExitAlwaysScrollBehavior thisCollapseOnDemand,
            State bottomAppBarHeightOffsetDelegate, Continuation completion) {
        // Arity 2 matches invoke(scope, continuation).
        super(2, completion);
        this.thisCollapseOnDemand = thisCollapseOnDemand;
        this.bottomAppBarHeightOffsetDelegate = bottomAppBarHeightOffsetDelegate;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a fresh instance per call, so each run has its own continuation, then starts it
        // with Unit.
        return ((CollapseOnDemandKt$CollapseOnDemand$3$1) create((CoroutineScope) p1, (Continuation) p2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Only the captured fields carry over; the scope passed as value is not used.
        return new CollapseOnDemandKt$CollapseOnDemand$3$1(thisCollapseOnDemand, bottomAppBarHeightOffsetDelegate,
                completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume before any state is touched.
        ResultKt.throwOnFailure(result);
        // Unboxes the offset, for example -40f, and writes it to the bar state; state must be a
        // BottomAppBarStateImpl, or the cast throws.
        float heightOffset = ((Number) bottomAppBarHeightOffsetDelegate.getValue()).floatValue();
        ((BottomAppBarStateImpl) thisCollapseOnDemand.state).setHeightOffset(heightOffset);
        return Unit.INSTANCE;
    }
}
