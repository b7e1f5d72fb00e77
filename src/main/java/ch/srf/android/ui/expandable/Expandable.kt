/*
 * Pairs a clickable header with content that slides in and out, both sharing one transition state.
 * Expandable flips the state's target on a click and provides the state to its header through a
 * composition local. ExpandableAnchor reads it there to turn its caret, and AnimatedVisibility
 * moves the content toward it. A saver keeps the target across recreation.
 */
package ch.srf.android.ui.expandable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ch.srf.android.ui.R

/** The open state of the enclosing [Expandable], read by its [ExpandableAnchor]. */
private val LocalExpandableState = staticCompositionLocalOf<MutableTransitionState<Boolean>?> { null }

/** Saves an expandable's open state as the state it is heading for. */
fun mutableTransitionStateSaver(): Saver<MutableTransitionState<Boolean>, Boolean> =
    Saver(save = { it.targetState }, restore = { MutableTransitionState(it) })

/**
 * A header that opens and closes the [content] below it on a click; the content slides in and out.
 * The open state is [state] (closed at first unless the caller gives one), kept across
 * configuration changes.
 */
@Composable
fun Expandable(
    iconHeader: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    state: MutableTransitionState<Boolean> = rememberSaveable(saver = mutableTransitionStateSaver()) {
        // Starts closed, and since current and target are equal, the first composition shows no
        // animation.
        MutableTransitionState(false)
    },
    content: @Composable () -> Unit,
) {
    Column(modifier) {
        // Only the target flips here; the current value follows it as the content animates, so a
        // second click mid-animation sends it back.
        Box(Modifier.fillMaxWidth().clickable { state.targetState = !state.targetState }) {
            // The state is provided only around the header, so an ExpandableAnchor used anywhere
            // else reads null and shows a closed caret.
            CompositionLocalProvider(LocalExpandableState provides state) { iconHeader() }
        }
        AnimatedVisibility(visibleState = state) { content() }
    }
}

/**
 * The header row of an [Expandable]: the [content] and a caret in [color] that turns upwards while
 * the expandable is open.
 */
@Composable
fun ExpandableAnchor(
    modifier: Modifier = Modifier,
    color: Color = LocalContentColor.current,
    content: @Composable () -> Unit,
) {
    // Reads the target rather than the current state, so the caret starts turning on the click
    // instead of after the content has finished moving.
    val open = LocalExpandableState.current?.targetState ?: false
    // At 0 degrees the down caret points down; 180 turns it up while open.
    val rotation by animateFloatAsState(if (open) 180f else 0f, label = "caret")
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.weight(1f)) { content() }
        Icon(
            painterResource(R.drawable.icon_caret_down),
            contentDescription = null,
            modifier = Modifier.padding(end = 16.dp).rotate(rotation),
            tint = color,
        )
    }
}
