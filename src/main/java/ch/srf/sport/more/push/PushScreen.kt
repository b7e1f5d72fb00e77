/*
 * Renders the push-notification settings screen: a title above a lazy list, with a snackbar host
 * laid over the bottom edge. The screen reads its state from the view model's flows and hands that
 * state, plus a holder for the last removed club, to an external list-building lambda. The smaller
 * composables are the list's building blocks: a section heading, a toggle row, a plain button row,
 * a club row, and the red-or-neutral layer revealed behind a row being swiped. The rows take their
 * values and callbacks from the caller and keep no state of their own.
 */
package ch.srf.sport.more.push

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.srf.sport.R
import ch.srf.sport.navigation.LocalNavController
import ch.srf.sport.push.LocalPushPermissionsState
import ch.srf.sport.ui.ClubLogo

/**
 * Collects three view-model flows as lifecycle-aware state, so the list recomposes whenever any of
 * them emits. The same lastRemovedSettings holder is passed both to the list builder and to the
 * snackbar effect.
 */
@Composable
fun PushScreen(model: PushViewModel = hiltViewModel()) {
    val navController = LocalNavController.current
    val sportPush = model.sportPush.collectAsStateWithLifecycle()
    val gameUpdatesPush = model.gameUpdatesPush.collectAsStateWithLifecycle()
    val gameUpdateEntries = model.gameUpdateEntries.collectAsStateWithLifecycle()
    // The club whose row was swiped away last: the snackbar offers to restore it.
    val lastRemovedSettings = remember { mutableStateOf<GameUpdateSettings?>(null) }
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    // Keyed on the held value, so this runs once on first composition with null. After that, each
    // new value cancels the running coroutine and starts a fresh one rather than queueing behind
    // it.
    LaunchedEffect(lastRemovedSettings.value) {
        showRemovedSettingsSnackbar(lastRemovedSettings, snackbarHostState, context, model)
    }

    // The outer Box exists only so the snackbar host can be aligned over the column's bottom edge.
    Box(modifier = Modifier.fillMaxSize()) {
    Column(modifier = Modifier.fillMaxSize()) {
        Text(
            text = stringResource(R.string.push_settings_notifications),
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.padding(16.dp),
        )
        // The list is built by the shared lambda: the two toggles, then the chosen clubs per sport
        // while live results are on.
        LazyColumn(
            content = PushScreenLambda(model, sportPush, gameUpdatesPush, navController, gameUpdateEntries, lastRemovedSettings)
                as LazyListScope.() -> Unit,
        )
    }
    // Declared after the Column, so it is drawn above the list.
    SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
    }
}

/**
 * One chosen club as a tappable row: logo, name, and a trailing caret. Tapping anywhere on the row
 * calls onClick.
 */
@Composable
internal fun GameUpdateItem(
    settings: GameUpdateSettings,
    onClick: () -> Unit,
) {
    // Background comes before clickable, so the ripple draws over an opaque fill that hides
    // anything behind the row. The fixed 56dp height includes the 8dp vertical padding, which
    // leaves 40dp for the content.
    Row(
        Modifier
            .background(MaterialTheme.colorScheme.background)
            .clickable(onClick = onClick)
            .height(56.dp)
            .padding(start = 24.dp, end = 8.dp)
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ClubLogo(settings.iconUrl)

        // The name takes all leftover width, which pushes the caret to the end whatever the name's
        // length.
        Text(
            modifier = Modifier.weight(1f),
            text = settings.name,
        )

        // The caret sits in a fixed 48dp slot so it lines up across rows. It has no content
        // description, so it is decorative only.
        Box(
            modifier = Modifier.size(48.dp),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.caret_outline_24),
                tint = MaterialTheme.colorScheme.primary,
                contentDescription = null
            )
        }
    }
}

/**
 * Section title with a smaller subtitle under it. The title takes the full row width, and long
 * titles wrap.
 */
@Composable
internal fun PushSettingsHeading(title: String, subtitle: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier =
            Modifier
                .padding(horizontal = 24.dp)
                .padding(top = 32.dp, bottom = 8.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
        }
        Text(subtitle, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * Stateless switch row: the caller owns the state and must feed the new value back through state.
 * Both input paths report the value the user wants: with state false, tapping the text calls
 * onClick(true), and so does flipping the switch.
 */
@Composable
internal fun PushSettingsToggle(
    title: String,
    description: String,
    state: Boolean,
    onClick: (checked: Boolean) -> Unit,
) {
    Surface(
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            modifier =
                Modifier
                    .clickable { onClick(!state) }
                    .padding(horizontal = 24.dp)
                    .padding(vertical = 12.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(24.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = title,
                        color = MaterialTheme.colorScheme.onBackground,
                    )
                    Text(
                        text = description,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                // The switch passes its own new checked value, which matches the !state sent by
                // tapping the row.
                Switch(state, onCheckedChange = onClick)
            }
        }
    }
}

/**
 * A full-width text row whose whole surface triggers onClick.
 */
@Composable
internal fun PushSettingsButton(
    title: String,
    onClick: () -> Unit,
) {
    Surface(
        modifier =
            Modifier
                .clickable { onClick() },
    ) {
        Text(
            text = title,
            modifier =
                Modifier
                    .padding(horizontal = 24.dp)
                    .padding(vertical = 16.dp),
        )
    }
}

/**
 * The layer behind a swipeable row; every animation here follows state.targetValue.
 */
@Composable
internal fun DeleteBackground(state: SwipeToDismissBoxState) {
    val haptic = LocalHapticFeedback.current

    // The fill turns to the primary color only while the target is StartToEnd, and eases back to
    // the plain background otherwise.
    val color by animateColorAsState(
        when (state.targetValue) {
            SwipeToDismissBoxValue.StartToEnd -> MaterialTheme.colorScheme.primary
            else -> MaterialTheme.colorScheme.background
        },
    )
    // When the target becomes EndToStart, the icon grows from 0.75 to 1 scale while its end
    // padding shrinks from 48 to 24. The net effect is that the icon slides 24dp toward the edge
    // as it enlarges.
    val scale by
    animateFloatAsState(
        if (state.targetValue ==
            SwipeToDismissBoxValue.EndToStart
        ) {
            1f
        } else {
            0.75f
        },
    )
    val padding by
    animateIntAsState(
        if (state.targetValue ==
            SwipeToDismissBoxValue.EndToStart
        ) {
            24
        } else {
            48
        },
    )

    // Keyed on targetValue, so the haptic helper runs again each time the swipe target changes.
    LaunchedEffect(state.targetValue) {
        hapticOnEndToStart(state, haptic)
    }

    // The box fills the area behind the row, and CenterEnd pins the trash icon to the end edge.
    Box(
        Modifier
            .background(color, RectangleShape)
            .fillMaxSize(),
        contentAlignment = Alignment.CenterEnd,
    ) {
        Icon(
            modifier =
                Modifier
                    .scale(scale)
                    .padding(end = padding.dp),
            painter = painterResource(id = R.drawable.trash_outline_24),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onPrimary,
        )
    }
}
