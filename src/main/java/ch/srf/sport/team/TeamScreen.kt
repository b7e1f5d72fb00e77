/*
 * Builds the club page from the view model's state flows, each collected with lifecycle awareness,
 * inside one vertically scrolling column wrapped in a pull-to-refresh box. Each section appears
 * only when its value is present: the header, like row and navigation links need a club, and the
 * game and table sections need a non-null value of the expected type. User input flows back
 * through the view model's toggleLike and reload, and through the navigation controller taken from
 * LocalNavController. The helper composables below supply the refresh wrapper, the game card, the
 * link row and the shared corner clipping.
 */
package ch.srf.sport.team

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.srf.android.ui.nointernet.NoInternetBannerColumn
import ch.srf.sport.R
import ch.srf.sport.event.model.Event
import ch.srf.sport.navigation.LocalNavController
import ch.srf.sport.navigation.Route
import ch.srf.sport.team.ranking.Ranking
import ch.srf.sport.team.ranking.Rankings
import ch.srf.sport.theme.SportScaffold
import ch.srf.sport.theme.SportTopAppBar
import ch.srf.sport.ui.rememberDelayedTrigger
import java.time.format.DateTimeFormatter

/**
 * The club page: header with the like button, today's or the next game, the last game, the
 * Super League table, links to the schedule and the scorers, and the club's news.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TeamScreen(viewModel: TeamViewModel = hiltViewModel()) {
    val navController = LocalNavController.current
    val competitor by viewModel.competitor.collectAsStateWithLifecycle()
    val upcomingEvent by viewModel.upcomingEvent.collectAsStateWithLifecycle()
    val latestEvent by viewModel.latestEvent.collectAsStateWithLifecycle()
    val ranking by viewModel.ranking.collectAsStateWithLifecycle()
    val error by viewModel.error.collectAsStateWithLifecycle()
    val likeCount by viewModel.likeCount.collectAsStateWithLifecycle()
    val isLiked by viewModel.isLiked.collectAsStateWithLifecycle()
    val news by viewModel.news.collectAsStateWithLifecycle()
    val refreshing by viewModel.refreshState.isRefreshing.collectAsStateWithLifecycle()
    // The pull state is driven by the delayed value, while the indicator in RefreshableContent
    // receives the raw refreshing flag, so the two can briefly disagree.
    val delayedRefreshing = rememberDelayedTrigger(refreshing)
    // A pull past the threshold calls viewModel.reload; the screen only sees the outcome through
    // refreshState.isRefreshing.
    val pullRefreshState = rememberPullRefreshState(delayedRefreshing, viewModel::reload)

    SportScaffold(topBar = { SportTopAppBar() }) { padding ->
        NoInternetBannerColumn(modifier = Modifier.padding(padding)) {
            RefreshableContent(state = pullRefreshState, isRefreshing = refreshing) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // While competitor is null, the header and like row are skipped, and so are
                    // the schedule and scorer links below.
                    competitor?.let { club ->
                        TeamHeader(competitor = club)
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The new checked value passed by the toggle is ignored; toggleLike
                            // decides the result, and the icon follows isLiked when that flow
                            // emits.
                            IconToggleButton(checked = isLiked, onCheckedChange = { viewModel.toggleLike() }) {
                                Icon(
                                    imageVector = if (isLiked) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                                    contentDescription = stringResource(R.string.team_favorite),
                                )
                            }
                            Text(likeCount.toString())
                        }
                    }
                    // An error is shown as plain text above the other sections and does not hide
                    // them.
                    error?.let { Text(it) }
                    upcomingEvent?.let {
                        // isToday only chooses the heading; the same expanded card is drawn either
                        // way.
                        Heading(stringResource(if (it.isToday) R.string.team_today_event else R.string.team_upcoming_event))
                        EventInfo(event = it.event, expanded = true)
                    }
                    (latestEvent as? Event.Versus)?.let {
                        // Only a Versus event is shown as the last game; any other kind of
                        // latestEvent, or null, leaves the section out.
                        Heading(stringResource(R.string.team_latest_event))
                        EventInfo(event = it, expanded = false)
                    }
                    (ranking as? Ranking)?.let {
                        Heading(stringResource(R.string.team_ranking))
                        // favoriteTeamId may be null here, because this section does not depend on
                        // the club being loaded.
                        Rankings(favoriteTeamId = competitor?.id, ranking = it)
                    }
                    competitor?.let { club ->
                        NavigationTeaser(stringResource(R.string.team_game_schedule)) {
                            // Both routes carry the club id, so they can only be built inside the
                            // competitor check.
                            navController.navigate(Route.GameScheduleScreen(club.id))
                        }
                        NavigationTeaser(stringResource(R.string.team_scorer_header)) {
                            navController.navigate(Route.ScorerRankingScreen(club.id))
                        }
                    }
                    // Only article titles are listed; they have no click handling.
                    news.forEach { article ->
                        Text(article.title.value, style = MaterialTheme.typography.titleMedium)
                    }
                    // Extra space after the last item, on top of the column's 16 dp spacing.
                    Spacer(Modifier.height(32.dp))
                }
            }
        }
    }
}

/**
 * Content under a pull-to-refresh gesture; the indicator is drawn on top of it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RefreshableContent(
    state: PullRefreshState,
    isRefreshing: Boolean,
    content: @Composable () -> Unit,
) {
    // pullRefresh receives the nested-scroll events from the content's vertical scroll, and
    // TopCenter places the indicator at the top middle.
    Box(modifier = Modifier.fillMaxSize().pullRefresh(state), contentAlignment = Alignment.TopCenter) {
        content()
        // Declared after content so it is drawn on top of it.
        PullRefreshIndicator(refreshing = isRefreshing, state = state)
    }
}

/**
 * One game: date, both clubs and, once it has started, the score. Collapsed, only the clubs and
 * the score are shown.
 */
@Composable
fun EventInfo(event: Event.Versus, expanded: Boolean) {
    Column(
        modifier = Modifier.fillMaxWidth().sportRoundedCorner(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Expanded cards add the date line and the contest title; collapsed cards show only the
        // club row.
        if (expanded) {
            // A game without dateTime shows no date line even when expanded.
            event.dateTime?.let {
                // Pattern gives day.month.year and a 24-hour time; the formatter is rebuilt on
                // each recomposition.
                Text(it.format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")), style = MaterialTheme.typography.bodySmall)
            }
            Text(event.contest.title.value, style = MaterialTheme.typography.bodySmall)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Both names take weight 1f, so they split the width left over by the score equally; a
            // missing club shows as empty text.
            Text(event.competitorA?.name ?: "", modifier = Modifier.weight(1f))
            // A missing score side becomes a dash: points 2 against null gives "2:-", and both
            // missing gives "-:-".
            Text("${event.competitorA?.points ?: "-"}:${event.competitorB?.points ?: "-"}")
            Text(event.competitorB?.name ?: "", modifier = Modifier.weight(1f).padding(start = 8.dp))
        }
    }
}

/**
 * A row that leads to another club page, with a caret at its end.
 */
@Composable
fun NavigationTeaser(title: String, onClick: () -> Unit) {
    // Clipping comes before clickable, so the ripple keeps the rounded shape, and the padding sits
    // inside the clickable area, so the whole row reacts to taps.
    Row(
        modifier = Modifier.fillMaxWidth().sportRoundedCorner().clickable(onClick = onClick).padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
        // The caret is decorative; the title text already names the target.
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
    }
}

/**
 * Only clips drawing to 8 dp corners; it adds no background or border of its own.
 */
fun Modifier.sportRoundedCorner(): Modifier = clip(RoundedCornerShape(8.dp))
