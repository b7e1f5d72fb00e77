/*
 * Keeps one expand/collapse transition state per accordion section index and collapses every other
 * section once one finishes expanding. Sections get their state lazily through expandedState. The
 * init block watches the map and, for each entry, watches its settled state, then sets the other
 * targets to false when that state turns true. The remember function runs these watchers in the
 * composition's coroutine scope and restores the expanded section after recreation.
 */
package ch.srf.sport.result.favorite

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AccordionState(
    private val scope: CoroutineScope,
    private val initiallyExpanded: Int?,
) {
    internal val expandedStates = mutableStateMapOf<Int, MutableTransitionState<Boolean>>()

    init {
        // close all sections when one is opened
        snapshotFlow { expandedStates.toMap() }.onEach { states ->
            states.map { (index, state) ->
                snapshotFlow { state.currentState }.onEach { expanded ->
                    if (expanded) {
                        // Reacts to currentState rather than targetState, so the other sections
                        // start closing only after this section's animation has settled at
                        // expanded.
                        expandedStates.forEach { (otherIndex, otherState) ->
                            if (otherIndex != index) {
                                otherState.targetState = false
                            }
                        }
                    }
                }.launchIn(scope)
            }
        }.launchIn(scope)
    }

    /**
     * Creates a section's state on first request, starting expanded only when index equals
     * initiallyExpanded; e.g. with initiallyExpanded = 2, section 2 starts true and all others
     * start false.
     */
    fun expandedState(index: Int) = expandedStates.getOrPut(index) {
        MutableTransitionState(index == initiallyExpanded)
    }

    companion object
}

/**
 * An accordion that survives recreation: only the first expanded section is saved, and it is
 * expanded again when the state is restored.
 */
@Composable
fun rememberAccordionState(): AccordionState {
    val scope = rememberCoroutineScope()
    return rememberSaveable(
        saver = listSaver(
            save = { accordionState ->
                listOf(
                    accordionState.expandedStates.entries
                        .map { entry -> if (entry.value.targetState) entry.key else null }
                        .filterNotNull()
                        .firstOrNull()
                )
            },
            restore = { AccordionState(scope, it[0]) },
        )
    ) { AccordionState(scope, null) }
}
