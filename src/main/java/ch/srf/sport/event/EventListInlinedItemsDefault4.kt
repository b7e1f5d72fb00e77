/*
 * Renders one row of a lazy list from items[it], choosing a layout by mode: a sport with its
 * contests, a push contest or competitor row, or an expandable accordion entry. The two untyped
 * callback fields change meaning with mode and are cast on every call, so callers must pair each
 * mode with matching items and field values. Each layout runs inside its own replace group, and
 * the whole body can be skipped when neither scope nor index changed.
 */
package ch.srf.sport.event

import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.Utils_jvmKt
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import ch.srf.android.ui.expandable.ExpandableKt
import ch.srf.android.ui.list.ListItemKt
import ch.srf.sport.event.model.Event
import ch.srf.sport.model.ContestTitle
import ch.srf.sport.model.Sport
import ch.srf.sport.model.SportWithEvents
import ch.srf.sport.more.push.PushSelectCompetitorScreenKt
import ch.srf.sport.more.push.PushSelectContestScreenKt
import ch.srf.sport.more.push.`PushSelectContestScreenKt$PushContestSelection$1$1$3$1$1`
import ch.srf.sport.more.push.PushSportItem
import ch.srf.sport.result.TopLevelItem
import ch.srf.sport.result.all.`ResultsAllViewKt$sportNavigation$1$1`
import ch.srf.sport.result.all.`ResultsAllViewKt$sportNavigation$1$2`
import ch.srf.sport.result.favorite.AccordionState
import ch.srf.sport.tracking.SportContentId
import coil3.Image_androidKt

/**
 * Mode 0 expects SportWithEvents elements, mode 1 PushSportItem, any other mode TopLevelItem; a
 * mismatch throws ClassCastException at the cast.
 */
class EventListInlinedItemsDefault4(
    val items : List<Any?>,
    val onEventClicked: Any?,
    val onContestClicked: Any?,
    val mode: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * Accordion form: mode 2 reaches the else branch, where state is read as the AccordionState
     * and contentIds as the list given to each entry's content.
     */
    constructor(items: List<Any?>, state: AccordionState, contentIds: List<Any?>) : this(items, state, contentIds, 2) {
        SportContentId.EPG_YESTERDAY
    }

    override fun invoke(
        lazyItemScope: LazyItemScope,
        it: Int,
        composer: Composer,
        changed: Int
    ) {
        val impl = composer as ComposerImpl
        // When the scope's bits are zero its state is unknown, so the composer compares it: 4
        // means changed, 2 means the same.
        var dirty = if ((changed and 6) == 0) {
            changed or (if (impl.changed(lazyItemScope)) 4 else 2)
        } else {
            changed
        }
        // The index gets 32 if changed, 16 if not; for example, 2 + 16 with bit 7 already set in
        // changed gives 146.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (impl.changed(it)) 32 else 16)
        }
        // Only a masked value of exactly 146 asks to skip; skipToGroupEnd then keeps the content
        // emitted before.
        if (!impl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            impl.skipToGroupEnd()
            return
        }
        when (mode) {
            0 -> {
                val sportWithEvents = items[it] as SportWithEvents
                composer.startReplaceGroup(-667235098)
                Image_androidKt.SportTitle(sportWithEvents.sport.title, impl, 0)
                // groupBy keeps first-seen order for both the groups and the events inside each
                // group.
                Image_androidKt.Contests(sportWithEvents.events.groupBy { e -> e.contest.title}, onEventClicked as (Event) -> Unit, onContestClicked as (ContestTitle, Sport) -> Unit, impl, 0)
                OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(Modifier, 40f))
                composer.endReplaceGroup()
            }
            1 -> {
                val item = items[it] as PushSportItem
                composer.startReplaceGroup(561225407)
                when(item) {
                    is PushSportItem.Contest -> {
                        composer.startReplaceGroup(-1367345653)
                        val pushContest = item.pushContest
                        // Mode 1 reuses the fields: the sport String and the NavController.
                        val sport = onEventClicked as String
                        val navController = onContestClicked as NavController
                        // The click lambda is rebuilt only on first composition, when the slot
                        // still holds Composer.Empty, or when the NavController or item instance
                        // changes.
                        val invalid = impl.changedInstance(navController) or impl.changedInstance(item)
                        var clicked = impl.rememberedValue()
                        if (invalid || clicked == Composer.Empty) {
                            // The last argument is 1 here and 0 in the competitor branch, so one
                            // lambda class serves both row kinds.
                            clicked = `PushSelectContestScreenKt$PushContestSelection$1$1$3$1$1`(navController, item, 1)
                            impl.updateRememberedValue(clicked)
                        }
                        PushSelectContestScreenKt.ContestListItem(pushContest, sport, clicked as () -> Unit, impl, 0, 0)
                        composer.endReplaceGroup()
                    }
                    is PushSportItem.Competitor -> {
                        composer.startReplaceGroup(-1367366985)
                        val pushCompetitor = item.pushCompetitor
                        val sport = onEventClicked as String
                        val navController = onContestClicked as NavController
                        val invalid = impl.changedInstance(navController) or impl.changedInstance(item)
                        var clicked = impl.rememberedValue()
                        if (invalid || clicked == Composer.Empty) {
                            clicked = `PushSelectContestScreenKt$PushContestSelection$1$1$3$1$1`(navController, item, 0)
                            impl.updateRememberedValue(clicked)
                        }
                        PushSelectCompetitorScreenKt.CompetitorListItem(pushCompetitor, sport, clicked as () -> Unit, impl, 0, 0)
                        composer.endReplaceGroup()
                    }
                }
                composer.endReplaceGroup()
            }
            else -> {
                val event = items[it] as TopLevelItem
                composer.startReplaceGroup(-990951482)
                // Expansion is looked up by list index, so the accordion state must stay aligned
                // with item positions.
                val expandedState = (onEventClicked as AccordionState).expandedState(it)
                val header = Utils_jvmKt.rememberComposableLambda(1926851627,
                    `ResultsAllViewKt$sportNavigation$1$1`(event, 0), impl)
                val contentIds = onContestClicked as List<SportContentId>
                SportContentId.EPG_YESTERDAY
                ExpandableKt.Expandable(header,
                    null, expandedState,
                    Utils_jvmKt.rememberComposableLambda(-1086516129,
                        `ResultsAllViewKt$sportNavigation$1$2`(
                            event,
                            contentIds), impl), impl, 3078, 2)
                // Every accordion entry is followed by a divider.
                ListItemKt.ListItemDivider(null, impl, 0, 1)
                composer.endReplaceGroup()
            }
        }
    }
}
