/*
 * Four classes each hold the values for one composable call and act as a function of a Composer
 * and an integer. The slider and scorer classes forward the integer they receive. The
 * CollapseOnDemand and SportIcon classes ignore it and pass a value built from their stored
 * changed field instead.
 */
package ch.srf.android.player

import androidx.compose.material3.ExitAlwaysScrollBehavior
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextRangeKt
import ch.srf.sport.model.Sport
import ch.srf.sport.team.ranking.scorer.ScorerRankingItem
import ch.srf.sport.team.ranking.scorer.ScorerRankingScreenKt
import coil.util._Bitmaps
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

internal class PlayerSliderWrapperContentLambda8(
    val enabled: Boolean,
    val content: Function0<Unit>,
    val dirty: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        PlayerSliderKt.buttonLambda8(enabled, content, dirty, p1, p2)
    }
}

internal class CollapseOnDemandWrapperLambda8(
    val scrollBehavior: ExitAlwaysScrollBehavior,
    val useCustomScaffoldTopBar: Boolean,
    val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // p2 is unused here, and the or with 0x1 always sets bit 0 of the value handed to
        // updateChangedFlags; for example, a stored 4 becomes 5.
        _Bitmaps.CollapseOnDemand(scrollBehavior, useCustomScaffoldTopBar, p1, TextRangeKt.updateChangedFlags(changed or 0x1))
    }
}

internal class SportIconWrapperLambda8(
    val sport: Sport,
    val flag: Boolean,
    val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // This follows the same pattern as CollapseOnDemand: p2 is dropped and changed gets bit 0
        // set.
        _Bitmaps.SportIcon(sport, flag, p1, TextRangeKt.updateChangedFlags(changed or 0x1))
    }
}

internal class ScorerItemWrapperLambda8(
    val item: ScorerRankingItem,
    val showRank: Boolean,
    val dirty: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The stored dirty value is passed before showRank, the reverse of the field order.
        ScorerRankingScreenKt.scorerItemLambda8(item, dirty, showRank, p1, p2)
    }
}
