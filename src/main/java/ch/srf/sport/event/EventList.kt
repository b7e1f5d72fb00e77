package ch.srf.sport.event

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp

import ch.srf.android.util.ifThen
import ch.srf.sport.R
import ch.srf.sport.event.model.Event
import ch.srf.sport.event.model.MatchState
import ch.srf.sport.model.Competitor
import ch.srf.sport.result.event.sportHorizontalPadding
import ch.srf.sport.result.favorite.suggestion.FavoritesSuggestion
import ch.srf.sport.theme.LocalSportColors
import ch.srf.sport.ui.TennisCompetitor
import ch.srf.sport.ui.VersusCompetitor

import java.time.LocalDate
import java.time.LocalDateTime

@Composable
fun EventListPlaceholder(modifier: Modifier = Modifier) {
    val description = stringResource(R.string.cd_event_list_placeholder)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clearAndSetSemantics { contentDescription = description },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The caller's modifier is applied to this top spacer only, not to the outer Column, so
        // padding or size passed in shifts the first gap rather than the whole placeholder.
        Spacer(modifier = modifier.height(24.dp))
        SportTitlePlaceholder()
        // Three placeholder groups are drawn, with 2, 3 and 4 contests, so the skeleton does not
        // look uniform.
        repeat(3) { index ->
            ContestsPlaceholder(index + 2)
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

@Composable
fun EventList(
    sportWithEvents: List<SportTab>,
    isTabAlreadySelected: Boolean,
    contestsDate: LocalDate,
    modifier: Modifier,
    onEventClick: (Event) -> Unit,
    onSuggestionClick: (FavoritesSuggestion?, SportId?) -> Unit,
    scrollState: LazyListState,
    scrollTargets: List<HeaderScrollTarget>,
    favoritesSuggestion: FavoritesSuggestion,
) {
    // Compares against the device's local date at composition time; a contestsDate equal to today
    // counts as not future, so only strictly later days set isFuture.
    val isFuture = contestsDate > LocalDateTime.now().toLocalDate()
    LazyColumn(
        state = scrollState,
        modifier = modifier
            .fillMaxSize(),
    ) {
        eventListContent(
            isTabAlreadySelected,
            isFuture,
            scrollTargets,
            sportWithEvents,
            onEventClick,
            onSuggestionClick,
            favoritesSuggestion,
        )
    }
}

@Composable
fun EventItem(
    event: Event,
    modifier: Modifier = Modifier,
    onEventClick: ((Event) -> Unit),
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only this flag decides clickability; onEventClick is never invoked for events without
        // it.
        val isClickable = event.hasEventPlayerCapability
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .ifThen(isClickable, Modifier.clickable { onEventClick(event) })
                .fillMaxWidth()
                .heightIn(min = 50.dp)
                .height(IntrinsicSize.Min)
                .clip(RoundedCornerShape(2.dp))
                .background(LocalSportColors.current.tableBackgroundItem),
        ) {
            EventTime(event)
            EventData(event)
        }

        EventFirstLeg(event)
    }
}

@Composable
fun EventFirstLeg(event: Event) {
    // show the first leg result if provided
    if (event is Event.Versus) {
        val firstLegResult = event.firstLegResult
        // Only versus events carry a first leg result, and nothing is drawn when it is null, so
        // the item height does not change for events without one.
        if (firstLegResult != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                contentAlignment = Alignment.CenterEnd,
            ) {
                Text(
                    text = stringResource(
                        R.string.firstLeg,
                        firstLegResult,
                    ),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

@Composable
fun EventItemPlaceholder() {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .sportHorizontalPadding()
            .fillMaxWidth()
            .height(50.dp)
            .clip(RoundedCornerShape(2.dp))
            .background(LocalSportColors.current.tableBackgroundItem.copy(alpha = 0.25f)),
    ) {
        // starting time
        Box(modifier = Modifier
            .width(40.dp)
            .fillMaxHeight()
            .background(LocalSportColors.current.itemBackground.copy(alpha = 0.25f)))

        // versus section
        Box(modifier = Modifier
            .height(48.dp)
            .weight(1f)
            .background(LocalSportColors.current.tableBackgroundItem.copy(alpha = 0.25f)))

        // scores section
        Box(modifier = Modifier
            .height(48.dp)
            .width(24.dp)
            .background(LocalSportColors.current.itemBackground.copy(alpha = 0.25f)))
    }
}

@Composable
fun EventItemEmpty(title: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(LocalSportColors.current.tableBackgroundItem),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

@Composable
fun EventData(event: Event) {
    Column(
        modifier = Modifier
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        when (val e = event) {
            is Event.Versus -> VersusEvent(e)
            is Event.Generic -> GenericEvent(e)
            is Event.Tennis -> TennisEvent(e)
        }
    }
}

@Composable
fun TennisEvent(event: Event.Tennis, modifier: Modifier = Modifier) {
    // The same state-derived background is reused for the tennis score column, so time and score
    // boxes share one color per state.
    val eventListBackground by getBackgroundColor(event.state)
    CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.bodyMedium) {
        Row(modifier = modifier.fillMaxHeight()) {
            AvailableCompetitors(event)
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(eventListBackground),
            ) {
                TennisCompetitorLine(event.competitorA, event.state, Modifier.weight(1f))
                TennisCompetitorLine(event.competitorB, event.state, Modifier.weight(1f))
            }
        }
    }
}

@Composable
private fun EventTime(event: Event) {
    val backgroundColor by getBackgroundColor(event.state)
    Box(
        modifier = Modifier
            .widthIn(min = 40.dp)
            .fillMaxHeight()
            .background(backgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        MatchStateContentColors(event.state) {
            EventTimeText(event)
        }
    }
}

@Composable
fun TennisCompetitorLine(
    competitor: Competitor.Tennis?,
    eventState: MatchState,
    modifier: Modifier,
) {
    CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.bodyMedium) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ScoreBoxTennis(
                score = competitor,
                eventState = eventState,
                isInline = false,
            )
        }
    }
}

@Composable
fun ColumnScope.ScoreBoxVersus(versus: Competitor.Versus?, backgroundColor: Color) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(1.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxHeight().weight(1f),
    ) {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(24.dp)
                .background(
                    if (versus?.points != null) {
                        backgroundColor
                    } else {
                        Color.Transparent
                    },
                ),
            contentAlignment = Alignment.Center,
        ) {
            val points = versus?.points
            if (points != null) {
                Text(
                    text = points.toInt().toString(),
                    style = if (versus?.isLoser == true) MaterialTheme.typography.bodyMedium else MaterialTheme.typography.bodyMedium.medium,
                )
            }
        }
    }
}

@Composable
private fun VersusEvent(event: Event.Versus) {
    val eventListBackground by getBackgroundColor(event.state)
    CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.bodyMedium) {
        Row(modifier = Modifier.fillMaxHeight()) {
            AvailableCompetitors(event)
            Column(modifier = Modifier.fillMaxHeight()) {
                // Each ScoreBoxVersus takes weight 1 within this column, so the two competitors
                // split the row height evenly.
                ScoreBoxVersus(event.competitorA, eventListBackground)
                ScoreBoxVersus(event.competitorB, eventListBackground)
            }
        }
    }
}

@Composable
private fun ColumnScope.GenericEvent(event: Event.Generic) {

    val eventListBackground by getBackgroundColor(event.state)
    CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.bodyMedium) {
        GenericEventContent(event, eventListBackground)
    }
}

/**
 * Returns a string resource id. Running, Scheduled and Unknown map to an empty string resource, so
 * callers get a valid id that shows no text for these states.
 */
fun MatchState.toHumanReadableText(): Int = when (this) {
    MatchState.Running -> R.string.empty
    MatchState.Interrupted -> R.string.match_interrupted
    MatchState.Ended -> R.string.match_ended
    MatchState.Scheduled -> R.string.empty
    MatchState.Canceled -> R.string.match_canceled
    MatchState.Delayed -> R.string.match_delayed
    MatchState.Aborted -> R.string.match_aborted
    MatchState.Annulled -> R.string.match_annulled
    MatchState.Unknown -> R.string.empty
}

@Composable
fun RowScope.AvailableCompetitors(event: Event) {
    Column(
        modifier = (Modifier.weight(1f).fillMaxHeight()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.padding(start = 4.dp).fillMaxHeight().weight(1f),
            horizontalArrangement = Arrangement.Absolute.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Generic events fall through with empty rows, so both halves still take their
            // weighted share of the height.
            when (event) {
                is Event.Tennis -> TennisCompetitor(competitor = event.competitorA)
                is Event.Versus -> VersusCompetitor(competitor = event.competitorA)
                else -> {}
            }
        }
        Row(
            modifier = Modifier.padding(start = 4.dp).fillMaxHeight().weight(1f),
            horizontalArrangement = Arrangement.Absolute.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            when (event) {
                is Event.Tennis -> TennisCompetitor(competitor = event.competitorB)
                is Event.Versus -> VersusCompetitor(competitor = event.competitorB)
                else -> {}
            }
        }
    }
}

@Composable
fun MatchStateContentColors(state: MatchState, content: @Composable () -> Unit) {
    // Running and Interrupted use the content color for primary, matching a primary-tinted
    // background, while Ended uses its own sport color and every other state uses the surface
    // content color.
    val contentColor = when (state) {
        MatchState.Running -> contentColorFor(MaterialTheme.colorScheme.primary)
        MatchState.Interrupted -> contentColorFor(MaterialTheme.colorScheme.primary)
        MatchState.Ended -> LocalSportColors.current.scoreEndedForeground
        MatchState.Scheduled -> contentColorFor(MaterialTheme.colorScheme.surface)
        MatchState.Canceled -> contentColorFor(MaterialTheme.colorScheme.surface)
        MatchState.Delayed -> contentColorFor(MaterialTheme.colorScheme.surface)
        MatchState.Aborted -> contentColorFor(MaterialTheme.colorScheme.surface)
        MatchState.Annulled -> contentColorFor(MaterialTheme.colorScheme.surface)
        MatchState.Unknown -> contentColorFor(MaterialTheme.colorScheme.surface)
    }
    // The color is provided as LocalContentColor, so it only reaches children that read the local
    // content color rather than setting an explicit one.
    CompositionLocalProvider(LocalContentColor provides contentColor) {
        content()
    }
}
