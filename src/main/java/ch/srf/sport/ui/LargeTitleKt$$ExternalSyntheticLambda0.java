/*
 * Wraps a later call to one of three composables with a stored String, Modifier and int. The
 * branch is chosen by $r8$classId: 0 reaches _Bitmaps.LargeTitle, 1 reaches
 * EventListKt.EventItemEmpty, and any other value reaches
 * LargeTitleFavoritesKt.LargeTitleFavorites. invoke takes the Composer from its first argument.
 */
package ch.srf.sport.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextRangeKt;

import ch.srf.sport.event.EventListKt;

import coil.util._Bitmaps;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LargeTitleKt$$ExternalSyntheticLambda0 implements Function2 {
    public final int $r8$classId;
    public final String f$0;
    public final Modifier f$1;
    public final int f$2;

    // Always the empty event item; the last argument holds its default flags.
    public LargeTitleKt$$ExternalSyntheticLambda0(String text, Modifier modifier, int changed, int defaults) {
        this.$r8$classId = 1;
        this.f$0 = text;
        this.f$1 = modifier;
        this.f$2 = defaults;
    }

    /**
     * Here the caller picks the branch through classId and f$2 keeps the changed flags. The
     * four-argument constructor instead fixes classId at 1.
     */
    public LargeTitleKt$$ExternalSyntheticLambda0(String text, Modifier modifier, int changed, int classId, byte marker) {
        this.$r8$classId = classId;
        this.f$0 = text;
        this.f$1 = modifier;
        this.f$2 = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.$r8$classId;
        int flags = this.f$2;
        Modifier modifier = this.f$1;
        String text = this.f$0;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (classId) {
            case 0:
                // Sets bit 0 of the stored flags before updateChangedFlags, so a stored 6 goes in
                // as 7. Case 1 instead passes a plain 1 and hands its stored value on as the last
                // argument.
                _Bitmaps.LargeTitle(modifier, text, composer, TextRangeKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 1:
                EventListKt.EventItemEmpty(text, modifier, composer, TextRangeKt.updateChangedFlags(1), flags);
                return Unit.INSTANCE;
            default:
                LargeTitleFavoritesKt.LargeTitleFavorites(modifier, text, composer, TextRangeKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
