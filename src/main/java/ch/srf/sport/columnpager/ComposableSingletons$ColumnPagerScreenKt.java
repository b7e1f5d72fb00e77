/*
 * Holds Compose lambdas as static values that are built once, when the class is first loaded.
 */
package ch.srf.sport.columnpager;

import androidx.compose.material3.BadgeKt$$ExternalSyntheticLambda0;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ch.srf.sport.event.EventListKt$$ExternalSyntheticLambda8;

public final class ComposableSingletons$ColumnPagerScreenKt {
    public static final ComposableSingletons$ColumnPagerScreenKt INSTANCE = new ComposableSingletons$ColumnPagerScreenKt();
    /**
     * Wraps a lambda from the event list code, with the number in the field name passed as its
     * key.
     */
    public static final ComposableLambdaImpl lambda$426984850 = new ComposableLambdaImpl(new EventListKt$$ExternalSyntheticLambda8(28), false, 426984850);

    static {
        // Built in the static initializer but kept in no field, so no code can reach it after it
        // is constructed.
        new ComposableLambdaImpl(new BadgeKt$$ExternalSyntheticLambda0(12), false, 1461451654);
    }
}
