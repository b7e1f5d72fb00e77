/*
 * Packs three composable bodies behind one two-argument callback that receives a Composer and
 * change bits, each driven by the same Function0 held in function. classId picks the body: 0
 * renders ConsentBanner, 1 renders an IconButton with a fixed content lambda, and any other value
 * renders SheetTopBar.
 */
package ch.srf.sport.cmp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.text.TextRangeKt;
import ch.srf.sport.theme.ComposableSingletons$SportAppBarKt;
import ch.srf.sport.theme.SportAppBarKt;
import coil3.UriKt;
import coil3.network.ConnectivityCheckerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConsentBannerKt$$ExternalSyntheticLambda2 implements Function2 {
    public final Function0 function;
    // Selects which of the merged lambda bodies runs.
    public final int classId;

    /**
     * Defaults classId to 1, the IconButton body.
     */
    public ConsentBannerKt$$ExternalSyntheticLambda2(Function0 function0) {
        this.classId = 1;
        this.function = function0;
    }

    /**
     * The int i argument is not stored; only classId decides the body.
     */
    public ConsentBannerKt$$ExternalSyntheticLambda2(Function0 function0, int i, int classId) {
        this.classId = classId;
        this.function = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument carries the Compose change bits, which only case 1 reads.
        int changed = ((Integer) obj2).intValue();
        switch (this.classId) {
            case 0:
                int updateChangedFlags = TextRangeKt.updateChangedFlags(1);
                UriKt.ConsentBanner(this.function, (Composer) obj, updateChangedFlags);
                break;
            case 1:
                ComposerImpl composerImpl = (ComposerImpl) obj;
                // With changed = 2 the low two bits equal 2, so the first argument is false and
                // the composer may skip the body and jump to the group end.
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ComposableLambdaImpl content = ComposableSingletons$SportAppBarKt._lambda$_28379761;
                    ConnectivityCheckerKt.IconButton(this.function, null, false, null, null, null, content, composerImpl, 1572864, 62);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            default:
                int updateChangedFlags2 = TextRangeKt.updateChangedFlags(55);
                SportAppBarKt.SheetTopBar(this.function, (Composer) obj, updateChangedFlags2);
                break;
        }
        // Every branch yields Unit, as a composable callback returns nothing.
        return Unit.INSTANCE;
    }
}
