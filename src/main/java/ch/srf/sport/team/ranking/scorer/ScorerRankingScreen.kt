/*
 * Renders a scorer ranking screen from a view model's AsyncData state, with pull-to-refresh and a
 * no-internet banner around the list. ScorerRankingScreen collects the UI state and the refreshing
 * flag, then hands the state to ScorerRanking, which picks error, loading or ready content below a
 * fixed header. In the ready state each ranking item becomes a ScorerRow. A row is highlighted
 * when its team matches the competitor in the state, and its rank number is hidden when it repeats
 * the rank above. The preview entry point calls ScorerRanking directly, so any AsyncData can be
 * rendered without a view model.
 */
package ch.srf.sport.team.ranking.scorer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.srf.sport.AsyncData
import ch.srf.sport.R
import ch.srf.sport.event.EventItemEmpty
import ch.srf.android.ui.nointernet.NoInternetBannerColumn
import ch.srf.sport.theme.medium
import ch.srf.sport.ui.rememberDelayedTrigger
import ch.srf.sport.ui.PreviewScaffold
import androidx.compose.material.ExperimentalMaterialApi
import ch.srf.sport.team.Heading
import ch.srf.sport.team.RefreshableContent
import ch.srf.sport.team.ranking.minimumRowHeight
import ch.srf.sport.theme.LocalSportColors
import ch.srf.sport.theme.SportScaffold
import coil.compose.rememberAsyncImagePainter

/**
 * The whole list sits in one vertically scrolling Column, so every row is composed at once rather
 * than lazily.
 */
@Composable
private fun ScorerRanking(data: AsyncData<*>) =
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header is drawn in every state, so error and empty messages appear below it.
        Header(stringResource(R.string.team_scorer_header))

        when (data) {
            is AsyncData.Error -> {
                Text(stringResource(R.string.error_loading_data))
            }

            // This branch is left empty on purpose, so only the header and bottom spacer show
            // while loading.
            AsyncData.Loading -> {
                // Loading: do not show loading text!
            }

            is AsyncData.Ready<*> -> {
                // The Ready payload must be a ScorerRankingUiState; any other payload type fails
                // this cast with a ClassCastException.
                val rankingData = (data.data as ScorerRankingUiState).scorerRanking
                // A null ranking and an empty item list lead to the same no-data message. The null
                // case shows no title, while the empty case shows the title first.
                if (rankingData == null) {
                    EventItemEmpty(stringResource(R.string.team_scorer_no_data))
                } else {
                    Heading(rankingData.title)
                    Spacer(modifier = Modifier.height(8.dp))
                    Column(verticalArrangement = Arrangement.spacedBy(1.dp), horizontalAlignment = Alignment.Start) {
                        CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.bodyMedium) {
                            // Each row gets the competitor id so it can mark that team's players.
                            // With item ranks 1, 2, 2, 4 the flags are true, true, false, true, so
                            // a shared rank is printed once. The first item compares against a
                            // missing previous item and is shown.
                            rankingData.items.forEachIndexed { index, item ->
                                ScorerRow(
                                    item,
                                    (data.data as ScorerRankingUiState).competitor.id,
                                    rankingData.items.displayRank(index)
                                )
                            }
                            // This sits inside the same CompositionLocalProvider as the rows, so
                            // the message keeps the list's text style.
                            if (rankingData.items.isEmpty())
                                EventItemEmpty(stringResource(R.string.team_scorer_no_data))
                        }
                    }
                }
            }
        }
        // Bottom spacing is added in every state, after the content.
        Spacer(modifier = Modifier.height(32.dp))
    }

/**
 * The opt-in is required by the experimental material pull-refresh API used below.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ScorerRankingScreen(
    model: ScorerRankingViewModel = hiltViewModel(),
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Two flags are kept here: the delayed trigger drives the pull-refresh indicator, while
    // RefreshableContent gets the raw isRefreshing value.
    val isRefreshing by model.refreshState.isRefreshing.collectAsStateWithLifecycle()
    val refreshing = rememberDelayedTrigger(isRefreshing)
    // Pulling the list calls the view model's reload. The indicator then follows the refreshing
    // flow through the delayed trigger.
    val pullRefreshState = rememberPullRefreshState(refreshing, model::reload)

    SportScaffold(
        title = { Text(stringResource(R.string.team_scorer_header)) },
    ) { contentPadding ->
        NoInternetBannerColumn(modifier = Modifier.padding(contentPadding)) {
            RefreshableContent(pullRefreshState, isRefreshing) {
                ScorerRanking(uiState)
            }
        }
    }
}

/**
 * Takes the state as a parameter so previews can show the loading, error and ready branches
 * without Hilt.
 */
@Composable
fun ScorerRankingScreenPreview(uiState: AsyncData<*>) = PreviewScaffold {
    ScorerRanking(uiState)
}

/**
 * showRank defaults to true, so callers that skip it always print the rank number.
 */
@Composable
fun ScorerRow(
    scorerRankingItem: ScorerRankingItem,
    competitorId: Int,
    showRank: Boolean = true,
) = CompositionLocalProvider(
    LocalTextStyle provides MaterialTheme.typography.bodyMedium.medium,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = minimumRowHeight)
            .background(
                when {
                    // A row whose team is null never matches competitorId, so rows without a team
                    // always use the normal table background.
                    scorerRankingItem.team?.id == competitorId -> LocalSportColors.current.iconSubtle
                    else -> LocalSportColors.current.tableBackgroundItem
                },
                RectangleShape
            )
            .semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The spoken rank is built even when showRank is false. A screen reader still announces
        // the rank while the visible cell stays blank for shared ranks.
        val rank = stringResource(R.string.team_rank_n, scorerRankingItem.rank)
        Text(
            text = if (showRank) "${scorerRankingItem.rank}." else "",
            modifier = Modifier
                .widthIn(min = 32.dp)
                .clearAndSetSemantics { contentDescription = rank },
            textAlign = TextAlign.Center,
        )
        // The logo slot has a minimum width and fixed padding, so names line up whether or not a
        // logo is present.
        Box(Modifier
            .widthIn(min = 32.dp)
            .padding(start = 16.dp, end = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // Without a team, a spacer as wide as the logo fills the slot in its place.
            if (scorerRankingItem.team == null) {
                Spacer(modifier = Modifier.width(16.dp))
            } else {
                // The club placeholder is shown while loading and as the fallback image. The logo
                // has no content description, so it adds nothing to the row's merged semantics.
                Image(
                    painter = rememberAsyncImagePainter(
                        scorerRankingItem.team.visualUrl.toString(),
                        placeholder = painterResource(id = R.drawable.placeholder_club),
                        fallback = painterResource(id = R.drawable.placeholder_club),
                    ),
                    contentDescription = null,
                    Modifier.width(16.dp),
                    contentScale = ContentScale.FillWidth
                )
            }

        }
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The name is first name then last name, separated by one space.
            Text(text = "${scorerRankingItem.player.firstName} ${scorerRankingItem.player.name}")
            // The team name line appears only when the item has a team.
            scorerRankingItem.team?.let {
                Text(
                    text = it.name,
                    color = LocalSportColors.current.iconDefault,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // The goals cell announces this formatted string in place of the bare number shown on
        // screen.
        val goals = stringResource(R.string.team_n_goals, scorerRankingItem.scorerGoals)
        Box(
            Modifier
                .heightIn(min = 40.dp)
                .widthIn(min = 40.dp)
                .background(
                    LocalSportColors.current.tableBackgroundItemVariant,
                    RectangleShape
                )
                .clearAndSetSemantics { contentDescription = goals },
            contentAlignment = Alignment.Center
        ) {
            Text("${scorerRankingItem.scorerGoals}")
        }
    }
}

// Shows the rank only when it differs from the previous entry's rank (shared ranks are shown once).
private fun List<ScorerRankingItem>.displayRank(index: Int): Boolean =
    getOrNull(index)?.rank != getOrNull(index - 1)?.rank
