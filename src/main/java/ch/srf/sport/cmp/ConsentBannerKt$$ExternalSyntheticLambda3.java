/*
 * Wraps one Function0 as a one-argument callback whose behaviour depends on classId. Cases 0, 2
 * and 3 just call it and ignore the argument. Case 1 applies its float result as a graphics layer
 * alpha, and case 4 publishes that result as progress semantics. Case 5 returns the result as a
 * float, and any other value returns the raw result.
 */
package ch.srf.sport.cmp;

import androidx.compose.ui.graphics.ReusableGraphicsLayerScope;
import androidx.compose.ui.semantics.ProgressBarRangeInfo;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatRange;

public final class ConsentBannerKt$$ExternalSyntheticLambda3 implements Function1 {
    public final Function0 function;
    // Selects which of the merged lambda bodies runs.
    public final int classId;

    public ConsentBannerKt$$ExternalSyntheticLambda3(int i, Function0 function0) {
        this.classId = i;
        this.function = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                this.function.invoke();
                return Unit.INSTANCE;
            case 1:
                // The argument must be a ReusableGraphicsLayerScope here, or the cast throws.
                ReusableGraphicsLayerScope reusableGraphicsLayerScope = (ReusableGraphicsLayerScope) obj;
                // The function is called on every layer update, so the latest alpha is applied
                // each time.
                float alpha = ((Number) this.function.invoke()).floatValue();
                reusableGraphicsLayerScope.setAlpha(alpha);
                return Unit.INSTANCE;
            case 2:
                this.function.invoke();
                return Unit.INSTANCE;
            case 3:
                this.function.invoke();
                return Unit.INSTANCE;
            case 4:
                float value = ((Number) this.function.invoke()).floatValue();
                // A NaN progress is reported as 0.
                float progress = Float.isNaN(value) ? 0.0f : value;
                SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
                // Uses a fixed 0 to 1 range with 0 steps, so a value of 0.4 sits 40 percent along
                // it.
                SemanticsProperties.ProgressBarRangeInfo.setValue(semanticsPropertyReceiver, new ProgressBarRangeInfo(progress, new ClosedFloatRange(0.0f, 1.0f), 0));
                return Unit.INSTANCE;
            case 5:
                // Goes through Number.floatValue, so a Double result such as 0.5 comes back boxed
                // as a Float.
                return ((Number) this.function.invoke()).floatValue();
            default:
                return this.function.invoke();
        }
    }
}
