/*
 * Implements three no-argument actions in one class, each selected by the constructor used, which
 * fixes classId and fills the five slots in its own order. The variant built from a
 * SmoothProgressTrackerState forwards everything to playerSliderLambda18a. The two Contest
 * variants navigate to the contest's screen and then launch a tracking coroutine in the given
 * scope. They differ in which tracking block they start and in what list data it receives.
 */
package ch.srf.android.player

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import ch.srf.android.tracking.service.TrackingService
import ch.srf.sport.model.Contest
import ch.srf.sport.navigation.Route
import ch.srf.sport.result.all.ResultsAllViewLambda
import ch.srf.sport.result.favorite.FavoriteContestsListLambda
import ch.alririo.pillarbox.ui.SmoothProgressTrackerState
import coil3.contains
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlayerSliderLambda18 : Function0<Any?> {
    /**
     * classId and the slot contents must stay in step, because invoke casts each slot to the type
     * the matching constructor stored there. Reordering an assignment breaks that variant's casts.
     */
    private val classId: Int

    private val first: Any?

    private val second: Any?

    private val third: Any?

    private val fourth: Any?

    private val fifth: Any?

    constructor(
        controller: NavController,
        contest: Contest,
        list: List<*>,
        scope: CoroutineScope,
        service: TrackingService,
    ) {
        // This constructor stores the list third and the scope fourth. The next one takes the same
        // types in a different parameter order, which keeps the two overloads apart and gives it
        // classId 2.
        this.classId = 1
        this.first = controller
        this.second = contest
        this.third = list
        this.fourth = scope
        this.fifth = service
    }

    constructor(
        controller: NavController,
        contest: Contest,
        scope: CoroutineScope,
        service: TrackingService,
        list: List<*>,
    ) {
        this.classId = 2
        this.first = controller
        this.second = contest
        this.third = scope
        this.fourth = service
        this.fifth = list
    }

    constructor(
        state: SmoothProgressTrackerState,
        function: Function1<*, *>,
        state2: MutableLongState,
        state3: PlayerState,
        mutableState: MutableState<*>,
    ) {
        // Used for the slider variant; the slot order here matches the argument order of
        // playerSliderLambda18a exactly.
        this.classId = 0
        this.first = state
        this.second = function
        this.third = state2
        this.fourth = state3
        this.fifth = mutableState
    }

    override fun invoke(): Any? =
        when (classId) {
            0 ->
                playerSliderLambda18a(
                    first as SmoothProgressTrackerState,
                    second as Function1<*, *>,
                    third as MutableLongState,
                    fourth as PlayerState,
                    fifth as MutableState<*>,
                )

            // Navigation is called before the tracking coroutine is launched, so the screen change
            // does not wait on tracking. Both use the contest's sport key and the contest's own
            // key.
            1 -> {
                val controller = first as NavController
                controller.navigate(
                    Route.SportContestScreen(
                        (second as Contest).sport.key,
                        (second as Contest).key,
                    ),
                )
                // contains checks the sport key and contest key against the stored list, and only
                // its Boolean result is passed to ResultsAllViewLambda, not the list itself.
                val containsResult =
                    contains(
                        (second as Contest).sport.key,
                        (second as Contest).key,
                        third as List<*>,
                    )
                (fourth as CoroutineScope).launch(
                    block =
                        ResultsAllViewLambda(
                            fifth as TrackingService,
                            second as Contest,
                            containsResult,
                            null,
                        ),
                )
                Unit
            }

            else -> {
                // Uses the same navigation as branch 1, but FavoriteContestsListLambda receives
                // the whole list instead of a precomputed check.
                val controller = first as NavController
                controller.navigate(
                    Route.SportContestScreen(
                        (second as Contest).sport.key,
                        (second as Contest).key,
                    ),
                )
                (third as CoroutineScope).launch(
                    block =
                        FavoriteContestsListLambda(
                            fourth as TrackingService,
                            second as Contest,
                            fifth as List<*>,
                            null,
                        ),
                )
                Unit
            }
        }
}
