/*
 * Builds the Compose screen for one day of sport events: a LazyColumn with an optional favourites
 * section followed by the day's other events, each sport split into contests and each contest into
 * event rows. Data flows from EventList through Contests to EventItem, which places a time column
 * (EventTime) beside a body chosen by event kind and an optional first-leg line. Match state
 * drives two colours: the background read from state.backgroundColor and the text colour provided
 * by MatchStateContentColors. The placeholder composables draw translucent blocks of fixed size
 * with one content description for the whole screen. The click callbacks pass unchanged from
 * EventList down to the rows and contest headers.
 */
package ch.srf.sport.event

import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ch.srf.android.util.ifThen
import ch.srf.sport.R
import ch.srf.sport.event.model.Event
import ch.srf.sport.event.model.MatchState
import ch.srf.sport.model.Competitor
import ch.srf.sport.model.ContestKey
import ch.srf.sport.model.ContestTitle
import ch.srf.sport.model.SportKey
import ch.srf.sport.model.SportWithEvents
import ch.srf.sport.model.WinType
import ch.srf.sport.result.event.sportHorizontalPadding
import ch.srf.sport.result.favorite.suggestion.FavoritesSuggestion
import ch.srf.sport.theme.LocalSportColors
import ch.srf.sport.theme.medium
import ch.srf.sport.ui.CompetitorVisual
import ch.srf.sport.ui.LargeTitle
import ch.srf.sport.ui.LargeTitleFavorites
import ch.srf.sport.ui.SportTitle
import ch.srf.sport.ui.TennisCompetitor
import ch.srf.sport.ui.VersusCompetitor
import ch.srf.sport.ui.backgroundColor

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Draws three contest blocks after a sport title block. The received modifier reaches only the
 * leading spacer, while the column uses a fresh Modifier.
 */
@Composable
fun EventListPlaceholder(modifier: Modifier = Modifier) {
    // Read here because stringResource is composable and cannot be called inside the
    // non-composable semantics lambda. clearAndSetSemantics drops the children's semantics, so
    // accessibility services announce only this one description.
    val description = stringResource(R.string.cd_event_list_placeholder)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clearAndSetSemantics { contentDescription = description },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = modifier.height(24.dp))
        SportTitlePlaceholder()
        // Indices 0, 1 and 2 give placeholder contests with 2, 3 and 4 event rows.
        repeat(3) { index ->
            ContestsPlaceholder(index + 2)
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * The opt-in is needed for stickyHeader, which the favourites section uses.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EventList(
    events: List<SportWithEvents>,
    hasFavorites: Boolean,
    displayedDate: LocalDate,
    modifier: Modifier,
    onItemClick: (Event) -> Unit,
    onContestClick: (ContestKey, SportKey) -> Unit,
    list: LazyListState,
    favoriteEvents: List<SportWithEvents>,
    favoritesSuggestion: FavoritesSuggestion,
) {
    // Compares against the device's local date at composition time; a displayedDate equal to today
    // counts as not future, so only strictly later days set isFuture.
    val isFuture = displayedDate > LocalDateTime.now().toLocalDate()
    // Item order: favourites header, then either the favourites empty note or the favourite
    // sports, then the "more events" header, then either the day's empty note or the day's sports.
    // Without favourites only the last part is emitted.
    LazyColumn(
        state = list,
        modifier = modifier
            .fillMaxSize(),
    ) {
        if (hasFavorites) {
            // The background is applied after the bottom padding, so it paints only the title area
            // and not the 8 dp below it; it keeps rows that scroll under the pinned header from
            // showing through the title.
            stickyHeader {
                LargeTitleFavorites(
                    Modifier.padding(bottom = 8.dp).background(MaterialTheme.colorScheme.background),
                    stringResource(R.string.title_favorites),
                )
            }
            // With no favourite events, itemsIndexed emits nothing, so this note is the only item
            // between the two headers.
            if (favoriteEvents.isEmpty()) {
                item { EventItemEmpty(stringResource(R.string.no_events), Modifier.sportHorizontalPadding()) }
            }
            // groupBy keeps first-occurrence order, for both titles and events. For example,
            // titles A, B, A give groups A: [1st, 3rd] and B: [2nd]. Events whose contests share a
            // title but not a key therefore land under one header.
            itemsIndexed(favoriteEvents) { index, sportWithEvents ->
                SportTitle(sportWithEvents.sport.title.value)
                Contests(sportWithEvents.events.groupBy { it.contest.title }, onItemClick, onContestClick)
                // No gap after the last favourite sport: the "more events" header follows.
                if (index != favoriteEvents.lastIndex) {
                    Spacer(modifier = Modifier.height(40.dp))
                }
            }
            // When this header reaches the top, it takes over the pinned position from the
            // favourites header.
            stickyHeader {
                LargeTitle(
                    Modifier.padding(bottom = 8.dp).background(MaterialTheme.colorScheme.background),
                    stringResource(R.string.more_events),
                )
            }
        }
        // The day's empty note does not depend on favourites, so both empty notes can appear
        // together.
        if (events.isEmpty()) {
            // A day in the future has no results yet, only (possibly) planned games.
            if (isFuture) {
                item { EventItemEmpty(stringResource(R.string.no_events_planned), Modifier.sportHorizontalPadding()) }
            } else {
                item { EventItemEmpty(stringResource(R.string.no_events), Modifier.sportHorizontalPadding()) }
            }
        }
        // Unlike the favourites loop, this one adds the 40 dp gap after every sport, the last one
        // included.
        items(events) { sportWithEvents ->
            SportTitle(sportWithEvents.sport.title.value)
            Contests(sportWithEvents.events.groupBy { it.contest.title }, onItemClick, onContestClick)
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}

/**
 * The events of one sport, contest by contest: the contest's title (a tap opens the contest) and
 * its events.
 */
@Composable
fun Contests(
    contests: Map<ContestTitle, List<Event>>,
    onEventClick: (Event) -> Unit,
    onContestClick: (ContestKey, SportKey) -> Unit,
) {
    // Groups built by groupBy are never empty, so first() succeeds for maps from EventList. A
    // caller passing an empty list for a title would get NoSuchElementException. The header's
    // click uses the contest of that first event.
    contests.forEach { (title, events) ->
        val contest = events.first().contest
        ContestHeader(
            title.value,
            Modifier.clickable { onContestClick(contest.key, contest.sport.key) },
        )
        // Event rows are stacked 2 dp apart inside the sport's horizontal padding, while the
        // header is indented by its own padding instead.
        Column(
            modifier = Modifier.sportHorizontalPadding(),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            events.forEach { event -> EventItem(event, onEventClick = onEventClick) }
        }
    }
}

/**
 * The incoming modifier is applied before the paddings, so a clickable passed by Contests covers
 * the whole header including its padding. The title takes all width left over by the 48 dp caret
 * box. The icon has a null description, so only the title is read out.
 */
@Composable
private fun ContestHeader(title: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .padding(start = 24.dp, end = 8.dp)
            .padding(vertical = 8.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium,
            )
            Box(modifier = Modifier.size(48.dp), contentAlignment = Alignment.Center) {
                Icon(
                    painter = painterResource(R.drawable.caret_outline_24),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }
    }
}

/**
 * A fixed 120 by 24 dp block at 25% alpha of the item colour stands in for a sport title.
 */
@Composable
private fun SportTitlePlaceholder() {
    Box(
        modifier = Modifier
            .sportHorizontalPadding()
            .padding(vertical = 8.dp)
            .width(120.dp)
            .height(24.dp)
            .clip(RoundedCornerShape(2.dp))
            .background(LocalSportColors.current.itemBackground.copy(alpha = 0.25f)),
    )
}

/**
 * Draws a 160 by 20 dp block for the contest title, followed by count row placeholders spaced like
 * real event rows.
 */
@Composable
private fun ContestsPlaceholder(count: Int) {
    Box(
        modifier = Modifier
            .padding(start = 24.dp, top = 8.dp, bottom = 8.dp)
            .width(160.dp)
            .height(20.dp)
            .clip(RoundedCornerShape(2.dp))
            .background(LocalSportColors.current.itemBackground.copy(alpha = 0.25f)),
    )
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        repeat(count) { EventItemPlaceholder() }
    }
}

/**
 * The row is at least 50 dp tall. IntrinsicSize.Min sizes it to its children's intrinsic height,
 * so the time column and body, which both use fillMaxHeight, stretch to the same height instead of
 * filling the list. The first-leg line sits below the row, outside its background.
 */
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
        // Only events with hasEventPlayerCapability get the click handler. Other rows ignore taps,
        // so onEventClick is never called for them.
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

/**
 * Only Versus events with a non-null firstLegResult produce output. The value becomes the argument
 * of R.string.firstLeg and is right-aligned 4 dp below the row.
 */
@Composable
fun EventFirstLeg(event: Event) {
    // show the first leg result if provided
    if (event is Event.Versus) {
        val firstLegResult = event.firstLegResult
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

/**
 * Matches a real row's 50 dp height and its time, body and score layout. Unlike EventItem, it
 * applies sportHorizontalPadding itself, because it is not wrapped in Contests' padded column.
 */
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

/**
 * A 50 dp row with the same background as event rows and a centred small label. The caller's
 * modifier is applied first, so padding passed in stays outside the background.
 */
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

/**
 * GenericEvent and GenericEventContent need a ColumnScope for weight, and this full-height Column
 * supplies it. fillMaxHeight lets each body fill the row height set by EventItem.
 */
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

/**
 * Competitor names take the remaining width on the left. The score column on the right gets the
 * state's background and is split into two equal halves by weight(1f), one per competitor.
 */
@Composable
fun TennisEvent(event: Event.Tennis, modifier: Modifier = Modifier) {
    val eventListBackground by event.state.backgroundColor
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

/**
 * At least 40 dp wide and as tall as the row. The state's background colour is drawn behind text
 * coloured by MatchStateContentColors.
 */
@Composable
private fun EventTime(event: Event) {
    val backgroundColor by event.state.backgroundColor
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

/**
 * Generic events never carry a win type, so for them only the time or live label is shown.
 */
@Composable
private fun EventTimeText(event: Event) {
    val winType = when (event) {
        is Event.Versus -> event.winType
        is Event.Tennis -> event.winType
        is Event.Generic -> null
    }
    Column(
        modifier = Modifier.padding(horizontal = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A running match shows the live label instead of its start time.
        if (event.state == MatchState.Running) {
            Text(text = stringResource(R.string.live), style = MaterialTheme.typography.labelSmall.medium)
        } else {
            // Events without a known start time (dateTime null) show no time.
            val pattern = stringResource(R.string.date_helper_time_format)
            event.dateTime?.let { dateTime ->
                Text(
                    text = dateTime.format(DateTimeFormatter.ofPattern(pattern)),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        // Only non-regular wins add a second line. For example, an ended Versus game with
        // WinType.Penalty shows its start time with the penalty abbreviation below;
        // WinType.Regular maps to null and adds nothing.
        winType?.abbreviation()?.let { abbreviation ->
            Text(text = stringResource(abbreviation), style = MaterialTheme.typography.labelSmall)
        }
    }
}

/**
 * The abbreviation shown under the time of a game not decided in regular time.
 */
private fun WinType.abbreviation(): Int? = when (this) {
    WinType.WalkOver -> R.string.wintype_walk_over
    WinType.Penalty -> R.string.wintype_after_penalty_abbr
    WinType.Overtime -> R.string.wintype_after_overtime_abbr
    WinType.Regular -> null
}

/**
 * The games of each set; tie-break points are raised after the games. Nothing is shown before
 * the match has a score.
 */
@Composable
fun ScoreBoxTennis(score: Competitor.Tennis?, eventState: MatchState, isInline: Boolean) {
    // One 24 dp box is drawn per entry in setPoints, left to right. With isInline false, each box
    // also fills the row height.
    if (score == null || !eventState.shouldHaveScore()) return
    score.setPoints.forEach { set ->
        Box(
            modifier = Modifier
                .width(24.dp)
                .ifThen(!isInline, Modifier.fillMaxHeight()),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = buildAnnotatedString {
                    // A set of 7 games with tiebreakPoints 5 renders as "7" followed by a raised 8
                    // sp "5"; a null tiebreak adds nothing.
                    append(set.games.toString())
                    set.tiebreakPoints?.let { points ->
                        withStyle(SpanStyle(baselineShift = BaselineShift.Superscript, fontSize = 8.sp)) {
                            append(points.toString())
                        }
                    }
                },
                style = if (set.wonSet) MaterialTheme.typography.bodyMedium.medium else MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * Centres a competitor's set boxes vertically in a row that fills its height. A null competitor
 * leaves the row empty, but it still takes its share of the height.
 */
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

/**
 * Each call takes an equal share of the column's height through weight(1f), so the two stacked
 * calls in VersusEvent split it in half. The 24 dp box is painted with the state background only
 * when there are points; otherwise it stays transparent.
 */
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
                // The text is medium weight unless isLoser is true, so a null isLoser also shows
                // medium.
                Text(
                    text = points.toInt().toString(),
                    style = if (versus?.isLoser == true) MaterialTheme.typography.bodyMedium else MaterialTheme.typography.bodyMedium.medium,
                )
            }
        }
    }
}

/**
 * Names are on the left and the two score boxes are stacked on the right, competitor A above B,
 * matching the order in AvailableCompetitors.
 */
@Composable
private fun VersusEvent(event: Event.Versus) {
    val eventListBackground by event.state.backgroundColor
    CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.bodyMedium) {
        Row(modifier = Modifier.fillMaxHeight()) {
            AvailableCompetitors(event)
            Column(modifier = Modifier.fillMaxHeight()) {
                ScoreBoxVersus(event.competitorA, eventListBackground)
                ScoreBoxVersus(event.competitorB, eventListBackground)
            }
        }
    }
}

/**
 * Reads the state's background colour and sets bodyMedium as the default text style before
 * delegating, as VersusEvent and TennisEvent do.
 */
@Composable
private fun ColumnScope.GenericEvent(event: Event.Generic) {

    val eventListBackground by event.state.backgroundColor
    CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.bodyMedium) {
        GenericEventContent(event, eventListBackground)
    }
}

/**
 * The row takes the parent column's full height by weight. The single-line, ellipsized event name
 * and optional winner take the remaining width; a 124 dp state box on the right uses the state
 * background and content colour.
 */
@Composable
private fun ColumnScope.GenericEventContent(event: Event.Generic, background: Color) {
    Row(
        modifier = Modifier.weight(1f).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f).padding(horizontal = 4.dp),
            verticalArrangement = Arrangement.Center,
        ) {
            Text(text = event.name, maxLines = 1, overflow = TextOverflow.Ellipsis)
            event.winner?.let { winner ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CompetitorVisual(winner)
                    // Falls back to the full name when the winner has no short name.
                    Text(
                        text = winner.shortName ?: winner.name,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodyMedium.medium,
                    )
                }
            }
        }
        MatchStateContentColors(event.state) {
            Box(
                modifier = Modifier
                    .background(background)
                    .fillMaxHeight()
                    .width(124.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(event.state.toHumanReadableText()),
                    style = MaterialTheme.typography.bodyMedium.medium,
                )
            }
        }
    }
}

/**
 * Maps each of the nine states to a label resource for the generic event's state box. Running,
 * Scheduled and Unknown all map to R.string.empty.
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

/**
 * Two rows of equal height each take half the column, with competitor A on top and B below. A
 * Generic event gets two empty rows. Absolute spacing keeps the 8 dp gaps in the same order in
 * right-to-left layouts. The column takes the width left over in the parent row.
 */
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
            when (event) {
                is Event.Tennis -> TennisCompetitor(event.competitorA)
                is Event.Versus -> VersusCompetitor(event.competitorA)
                else -> {}
            }
        }
        Row(
            modifier = Modifier.padding(start = 4.dp).fillMaxHeight().weight(1f),
            horizontalArrangement = Arrangement.Absolute.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            when (event) {
                is Event.Tennis -> TennisCompetitor(event.competitorB)
                is Event.Versus -> VersusCompetitor(event.competitorB)
                else -> {}
            }
        }
    }
}

/**
 * Running and Interrupted use the content colour for primary, Ended uses the sport palette's
 * scoreEndedForeground, and the remaining six states use the content colour for surface. Providing
 * LocalContentColor makes Text and Icon inside content use this colour unless they set their own.
 */
@Composable
fun MatchStateContentColors(state: MatchState, content: @Composable () -> Unit) {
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
    CompositionLocalProvider(LocalContentColor provides contentColor) {
        content()
    }
}
