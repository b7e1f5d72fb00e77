/*
 * Renders one row of an indexed lazy list in one of two modes chosen by classId: a sport section
 * (its title plus its events grouped by contest title) or a swipeable game update setting row
 * followed by a divider. The lazy list calls invoke with the item index, and invoke reads that
 * item from items. It then works the Compose composer by hand: it computes dirty flags, decides
 * whether it may skip, and opens and closes groups and a node that must stay balanced. The untyped
 * fields are cast according to the mode, so each mode must be built through its own constructor.
 */
package ch.srf.sport.event

import androidx.cardview.widget.`CardView$1`
import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.`ChipKt$$ExternalSyntheticLambda1`
import androidx.compose.material3.SwipeToDismissBoxKt
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.`TopAppBarState$$ExternalSyntheticLambda0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Utils_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.Density
import ch.srf.android.player.countdown.`CountDownKt$$ExternalSyntheticLambda5`
import ch.srf.android.ui.list.ListItemKt
import ch.srf.sport.`MainActivity$$ExternalSyntheticLambda7`
import ch.srf.sport.event.model.Event
import ch.srf.sport.model.SportWithEvents
import ch.srf.sport.more.push.GameUpdateSettings
import ch.srf.sport.more.push.`PushScreenKt$PushScreen$3$1$2$1$1$4$3$1$1`
import ch.srf.sport.more.push.`PushScreenKt$PushScreen$3$1$2$1$1$4$3$2$1`
import ch.srf.sport.more.push.PushViewModel
import ch.srf.sport.result.all.`ResultsAllViewKt$sportNavigation$1$2`
import coil3.Image_androidKt
import coil3.disk.`DiskLruCache$$ExternalSyntheticLambda0`
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import kotlin.reflect.TypesJVMKt

/**
 * A Function4 over scope, index, composer and changed flags, so one instance can serve as item
 * content for an indexed lazy list; super(4) records that arity.
 */
class `EventListKt$EventList$lambda$12$lambda$11$$inlined$itemsIndexed$default$3` : Lambda<Unit>, Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * Set only by the constructors: 0 for the sport section mode, 1 for the push setting mode; the
     * when in invoke reads it.
     */
    @JvmField val classId: Int
    /**
     * Indexed by the index passed to invoke; each element is cast to SportWithEvents in mode 0 and
     * to GameUpdateSettings in mode 1, so an index out of range or another element type throws.
     */
    @JvmField val items: List<*>
    /**
     * Holds a List in mode 0 and a PushViewModel in mode 1; likewise onEventClicked holds a
     * one-argument callback or a MutableState, and onContestClicked a two-argument callback or a
     * String.
     */
    @JvmField val favoriteContests: Any?
    @JvmField val onEventClicked: Any?
    @JvmField val onContestClicked: Any?

    constructor(items: List<*>,  model: PushViewModel,  state: MutableState<*>,  text: String) : super(4) {
        // Push mode stores the view model, state and text in the same fields mode 0 uses; invoke
        // casts them back to PushViewModel, MutableState and String.
        this.classId = 1
        this.items = items
        this.favoriteContests = model
        this.onEventClicked = state
        this.onContestClicked = text
    }

    constructor(items: List<*>,  onEventClicked: Function1<*, *>?,  onContestClicked: Function2<*, *, *>,  favoriteContests: List<*>?) : super(4) {
        // Sport section mode; the callbacks are stored untyped and cast to Function1 and Function2
        // only when the row is composed.
        this.classId = 0
        this.items = items
        this.onEventClicked = onEventClicked
        this.onContestClicked = onContestClicked
        this.favoriteContests = favoriteContests
    }

    override fun invoke(scope: LazyItemScope,  index: Int,  composer: Composer,  changed: Int) : Unit {
        when (this.classId) {
            // Sport section: title, events grouped by contest, spacer between sections
            0 -> {
                // Bit pair 0x6 describes scope and pair 0x30 describes index; a zero pair means
                // the caller gave no information, so the composer is asked and the pair becomes 4
                // (changed) or 2 (same), and 32 or 16 for index.
                var dirty = changed
                if (changed and 0x6 == 0) {
                    dirty = dirty or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                }

                if (changed and 0x30 == 0) {
                    dirty = dirty or (if ((composer as ComposerImpl).changed(index)) 32 else 16)
                }

                val impl = composer as ComposerImpl
                // 0x93 keeps both pairs, bit 0x80 and bit 1, and 146 (0x80 + 0x10 + 0x2) means
                // both arguments are unchanged with 0x80 set and bit 1 clear; only then is false
                // passed, so the composer may skip. Example: changed = 0x80 with scope and index
                // unchanged gives dirty = 146 and the row may skip, while changed = 0 gives 18 and
                // it runs.
                if (impl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    val sportWithEvents : SportWithEvents = this.items[index] as SportWithEvents
                    // Opened here and closed by the second end(false) below; the key must stay the
                    // same across recompositions so that positional state lines up.
                    impl.startReplaceGroup(-1530881350)
                    Image_androidKt.SportTitle(sportWithEvents.sport.title, impl, 0)
                    // groupBy builds a LinkedHashMap, so contest titles keep the order of their
                    // first event and events keep their order within each title.
                    val eventsPerContest = sportWithEvents.events.groupBy {  it.contest.title }
                    Image_androidKt.Contests(
                        eventsPerContest,
                        this.onEventClicked as Function1<Event?, Unit>,
                        this.onContestClicked as Function2<Event?, (Event?) -> Unit, Unit>,
                            impl,
                            0
                    )
                    // A spacer of height 40 follows the section unless index equals the last index
                    // of the list held in favoriteContests. Each branch opens a group with its own
                    // key so the slot table can tell them apart, and the first end(false) closes
                    // whichever one was opened.
                    if (index != (this.favoriteContests as List<*>).lastIndex) {
                        impl.startReplaceGroup(-1530525781)
                        OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(Modifier, 40f))
                    } else {
                        impl.startReplaceGroup(-1537458652)
                    }
                    impl.end(false)
                    impl.end(false)
                } else {
                    // Nothing relevant changed, so the content composed for this row earlier is
                    // kept as is.
                    impl.skipToGroupEnd()
                }
            }
            // Game update setting row that can be swiped away
            else -> {
                // Same dirty flag computation as in mode 0.
                var dirty = changed
                if (changed and 0x6 == 0) {
                    dirty = (if ((composer as ComposerImpl).changed(scope)) 4 else 2) or changed
                }
                if (changed and 0x30 == 0) {
                    dirty = dirty or (if ((composer as ComposerImpl).changed(index)) 32 else 16)
                }
                val impl = composer as ComposerImpl
                if (impl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    val updateSettings = this.items.get(index) as GameUpdateSettings
                    // Closed by the final end(false) of this branch.
                    impl.startReplaceGroup(-451006541)
                    val values = SwipeToDismissBoxValue.Settled
                    // The confirm function for the swipe state is created only while the slot is
                    // still empty, so it keeps its identity across recompositions.
                    var rememberedValue = impl.rememberedValue()
                    if (rememberedValue == Composer.Companion.Empty) {
                        rememberedValue = `ChipKt$$ExternalSyntheticLambda1`(
                            13
                        )
                        impl.updateRememberedValue(rememberedValue)
                    }
                    val condition = rememberedValue as Function1<SwipeToDismissBoxValue?, Boolean?>
                    // The positional threshold depends on density, so its function is rebuilt
                    // whenever LocalDensity changes and reused otherwise; it sits in its own
                    // group, which end(false) closes right after.
                    impl.startReplaceGroup(-485754360)
                    val consume = impl.consume(CompositionLocalsKt.LocalDensity) as Density
                    val changed1 = impl.changed(consume)
                    var rememberedValue2 = impl.rememberedValue()
                    if (changed1 || rememberedValue2 == Composer.Companion.Empty) {
                        rememberedValue2 = `DiskLruCache$$ExternalSyntheticLambda0`(6, consume)
                        impl.updateRememberedValue(rememberedValue2)
                    }
                    val positionalThreshold = rememberedValue2 as Function1<*, *>
                    impl.end(false)
                    val density = impl.consume(CompositionLocalsKt.LocalDensity) as Density
                    // The saver passed to rememberSaveable carries density, the confirm function
                    // and the threshold, which a restored swipe state needs.
                    val saver = `CardView$1`(`TopAppBarState$$ExternalSyntheticLambda0`(7), `MainActivity$$ExternalSyntheticLambda7`(density, condition,
                            positionalThreshold, 4), 8)
                    val changed2 = impl.changed(2) or impl.changed(density) or impl.changed(condition) or
                            impl.changed(positionalThreshold)
                    var rememberedValue3 = impl.rememberedValue()
                    // The initializer starts the state at Settled and is rebuilt when density, the
                    // confirm function or the threshold change; rememberSaveable gets an empty
                    // input array, so it runs the initializer only when no value is stored or
                    // restored.
                    if (changed2 || rememberedValue3 == Composer.Companion.Empty) {
                        rememberedValue3 = `CountDownKt$$ExternalSyntheticLambda5`(values, density, condition, positionalThreshold, 3)
                        impl.updateRememberedValue(rememberedValue3)
                    }
                    val swipeState = TypesJVMKt.rememberSaveable(
                        arrayOfNulls<Any>(0),
                        saver, rememberedValue3 as Function0<*>, impl,
                            0,
                        4
                    )   as SwipeToDismissBoxState
                    // Read on each composition and used as the effect key, so the effect below
                    // restarts whenever the swipe state's current anchor value changes.
                    val currentValue = swipeState.anchoredDraggableState.currentValue
                    val changed3 = impl.changedInstance(swipeState) or impl.changedInstance(this.favoriteContests as PushViewModel) or
                            impl.changedInstance(updateSettings)
                    var rememberedValue4 = impl.rememberedValue()
                    // The effect block is recreated when the swipe state, view model or settings
                    // instance differs, but LaunchedEffect restarts only when currentValue
                    // changes, cancelling the running coroutine first.
                    if (changed3 || rememberedValue4 == Composer.Companion.Empty) {
                        rememberedValue4 = `PushScreenKt$PushScreen$3$1$2$1$1$4$3$1$1`(swipeState, this.favoriteContests as PushViewModel, updateSettings, this.onEventClicked as MutableState<String?>, null)
                        impl.updateRememberedValue(rememberedValue4)
                    }
                    EffectsKt.LaunchedEffect(impl, currentValue, rememberedValue4 as Function2<*, *, *>)

                    // Column node holding the swipeable row and its divider
                    val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, impl, 0)
                    val compoundKeyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalScope()
                    val modifier = Modifier_jvmKt.materializeModifier(impl, Modifier)
                    // A node is created on first insertion and reused on later compositions; the
                    // setters below write only when inserting or when the value differs.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(ComposeUiNode.Constructor)
                    } else {
                        impl.useNode()
                    }
                    Updater.set_impl(impl, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(impl, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    // The composite key hash is written only on insertion or when the remembered
                    // hash differs from the current one.
                    if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater.set_impl(impl, modifier, ComposeUiNode.SetModifier)
                    // The first composable lambda, built from swipeState, is passed in the
                    // background slot. The second, built from the String held in onContestClicked
                    // and the settings item, is passed in the content slot. 1575984 packs the
                    // changed flags for these arguments.
                    SwipeToDismissBoxKt.SwipeToDismissBox( swipeState,
                        Utils_jvmKt.rememberComposableLambda(-1807392817,
                            `PushScreenKt$PushScreen$3$1$2$1$1$4$3$2$1`(0, swipeState), impl),   null, false, false, false, Utils_jvmKt.rememberComposableLambda(
                            -1740612460,
                            `ResultsAllViewKt$sportNavigation$1$2`(this.onContestClicked as String, updateSettings), impl
                        ), impl, 1575984)


                    // The divider is the column's second child, so it is laid out under the
                    // swipeable row.
                    ListItemKt.ListItemDivider(null, impl, 0, 1)
                    // end(true) closes the column node, and end(false) closes the replace group
                    // opened for this item.
                    impl.end(true)
                    impl.end(false)

                } else {
                    impl.skipToGroupEnd()
                }
            }
        }
    }
}
