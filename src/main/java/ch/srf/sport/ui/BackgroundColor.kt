/*
 * Maps an event's match state to its background and fades between colors when the state changes.
 */
package ch.srf.sport.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import ch.srf.sport.event.model.MatchState
import ch.srf.sport.theme.LocalSportColors

/**
 * The background of an event in this match state, animated when the state changes: the primary
 * color while the game runs or is interrupted, the ended score color once it has ended, else the
 * surface.
 */
val MatchState.backgroundColor: State<Color>
    /**
     * The animation is remembered at this call site, so a new state animates from the last color;
     * the label names it in animation tooling.
     */
    @Composable get() = animateColorAsState(
        when (this) {
            MatchState.Running, MatchState.Interrupted -> MaterialTheme.colorScheme.primary
            MatchState.Ended -> LocalSportColors.current.scoreEndedBackground
            // Every state is listed instead of an else, so an added state is a compile error here
            // until it is given a color.
            MatchState.Annulled, MatchState.Aborted, MatchState.Delayed, MatchState.Canceled,
            MatchState.Scheduled, MatchState.Unknown -> MaterialTheme.colorScheme.surface
        },
        label = "backgroundColor",
    )
