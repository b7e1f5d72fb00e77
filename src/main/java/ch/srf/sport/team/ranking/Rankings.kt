/*
 * Renders a ranking table card that, when collapsed, shows only a window of rows around the
 * favorite team, and can expand to show every row. `getSurroundingItems` splits the items into
 * rows above, within and below that window, and marks which rows repeat the previous rank and so
 * hide the rank number. `Rankings` keeps the compact or expanded state, renders the highlighted
 * rows all the time, and animates the other two groups in and out. `ExpandableDivider` is the
 * toggle for that state, and the view scrolls it back into sight after each animation. The preview
 * feeds the table fake data with tied ranks and one favorite per competitor id.
 */
package ch.srf.sport.team.ranking

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.dp

import ch.srf.android.icons.R as CoreR
import ch.srf.android.ui.button.LocalButtonColors
import ch.srf.sport.R
import ch.srf.sport.model.Competitor
import ch.srf.sport.team.sportRoundedCorner
import net.datafaker.Faker
import ch.srf.sport.ui.PreviewScaffold
import ch.srf.sport.theme.LocalSportColors

import coil3.compose.rememberAsyncImagePainter

import java.net.URI

/**
 * Used as the minimum height of each row and of its points cell, so the shaded points column fills
 * the full row height.
 */
val minimumRowHeight = 30.dp
/**
 * Shared by the preview data and `FavoriteCompetitorId`, so every previewed favorite id matches
 * exactly one generated competitor.
 */
private val competitorIds = listOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10)

@Composable
private fun ExpandableDivider(
    state: TableState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // The caret turns to -90 degrees when expanded and 90 degrees when compact, animating between
    // the two on each toggle.
    val rotation by animateFloatAsState(targetValue = if (state == TableState.Expanded) -90f else 90f)
    val rankingDescription = stringResource(R.string.team_ranking)
    val description = if (state == TableState.Expanded) {
        stringResource(R.string.team_button_collapse, rankingDescription)
    } else {
        stringResource(R.string.team_button_expand, rankingDescription)
    }

    // `clearAndSetSemantics` replaces the semantics of the divider and icon with a single button
    // whose description says whether tapping expands or collapses the ranking.
    Box(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(vertical = 4.dp)
            .clearAndSetSemantics {
                contentDescription = description
                role = Role.Button
            },
        contentAlignment = Alignment.Center,
    ) {
        HorizontalDivider(thickness = 1.dp)
        Surface(shape = CircleShape, color = LocalButtonColors.current.primarySurface, content = {
            Icon(
                painter = painterResource(CoreR.drawable.icon_caret_tiny_outline_24),
                contentDescription = stringResource(R.string.cd_button_edit_favorites),
                modifier = Modifier.rotate(rotation),
                tint = MaterialTheme.colorScheme.surface
            )
        })
    }
}

/**
 * `index` is the row's position in the whole ranking, not within its group, so dividers land at
 * the same place in compact and expanded modes.
 */
@Composable
private fun RankingRow(
    index: Int,
    isFavorite: Boolean,
    dividers: List<RankingDivider>,
    item: RankingItem,
    displayRank: Boolean = true,
) {
    // The divider is drawn above this row when its one-based position equals a divider's
    // `beforeRank`; with `beforeRank` 4, it goes above the row at index 3.
    if (hasDividerAfter(dividers, index)) {
        HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp), thickness = 1.dp)
    }
    // `mergeDescendants` lets a screen reader announce the whole row as one item.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = minimumRowHeight)
            .background(LocalSportColors.current.tableBackgroundItem, RectangleShape)
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        with(item) {
            // The spoken rank is kept even when the visible rank is blank, so tied rows still
            // announce their rank.
            val rankDescription = stringResource(R.string.team_rank_n, rank)
            Text(
                text = if (displayRank) "$rank." else "",
                modifier = Modifier
                    .widthIn(min = 20.dp)
                    .clearAndSetSemantics {
                        contentDescription = rankDescription
                    },
                textAlign = TextAlign.Center
            )
            Box(
                modifier = Modifier.widthIn(min = 32.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = rememberAsyncImagePainter(
                        competitor.visualUrl.toString(),
                        placeholder = painterResource(R.drawable.placeholder_club),
                        error = painterResource(R.drawable.placeholder_club),
                    ),
                    contentDescription = null,
                    modifier = Modifier.width(16.dp),
                    contentScale = ContentScale.FillWidth,
                )
            }
            Spacer(Modifier.width(8.dp))
            Row(
                Modifier.weight(1f, true),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = competitor.name,
                    modifier = Modifier
                        .weight(1f, true)
                )
                if (isFavorite) {
                    Image(
                        painterResource(R.drawable.favorite_24),
                        stringResource(R.string.team_favorite)
                    )
                }
            }
            Text(
                text = games.toString(),
                modifier = Modifier.widthIn(min = 30.dp),
                textAlign = TextAlign.Center
            )
            val goalRate = this.goalRate
            // The parts of `goalRate` on either side of ":" become the format arguments of the
            // spoken text, in order.
            val goalRateDescription = stringResource(R.string.team_n_to_n, *goalRate.split(":").toTypedArray())
            Text(
                text = goalRate,
                modifier = Modifier
                    .widthIn(min = 50.dp)
                    .clearAndSetSemantics {
                        contentDescription = goalRateDescription
                    },
                textAlign = TextAlign.Center
            )
            Box(
                modifier = Modifier
                    .heightIn(min = minimumRowHeight)
                    .background(LocalSportColors.current.tableBackgroundItemVariant, RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = points.toString(),
                    modifier = Modifier.widthIn(min = 40.dp),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Composable
fun Rankings(
    favoriteTeamId: Int?,
    ranking: Ranking,
    modifier: Modifier = Modifier,
) {
    // `rememberSaveable` keeps the compact or expanded choice across recreation; the table starts
    // compact.
    val state = rememberSaveable { mutableStateOf(TableState.Compact) }
    // Attached to the toggle below, so that after an animation the toggle can be scrolled back
    // into view.
    val requester = remember { BringIntoViewRequester() }
    Column(
        modifier = modifier.sportRoundedCorner(),
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalAlignment = Alignment.Start
    ) {
        CompositionLocalProvider(
            LocalTextStyle provides MaterialTheme.typography.bodyMedium
        ) {
            CompositionLocalProvider(
                LocalContentColor provides LocalSportColors.current.iconSubtle
            ) {
                ComposableSingletonsRankingsKt.headerRow()
            }
            Spacer(Modifier.height(1.dp))
            CompositionLocalProvider(
                LocalContentColor provides MaterialTheme.colorScheme.onSurface
            ) {
                // Recomputed when the state changes: in compact mode the rank visibility is judged
                // within each group, so the first visible row always shows its rank, while in
                // expanded mode it is judged across the full list.
                val windows =
                    ranking.items.getSurroundingItems(
                        targetTeamId = favoriteTeamId ?: 0,
                        handleSeparated = state.value == TableState.Compact
                    )
                AnimatedVisibility(
                    visible = state.value == TableState.Expanded,
                    enter = expandVertically(expandFrom = Alignment.Bottom),
                    exit = shrinkVertically(shrinkTowards = Alignment.Bottom),
                ) {
                    // Keyed on whether the expand or collapse transition is running; once it
                    // stops, the toggle is brought into view, since the list has changed height
                    // around it.
                    LaunchedEffect(transition.isRunning) {
                        if (!transition.isRunning) {
                            requester.bringIntoView()
                        }
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(1.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        windows.higherRanked.forEachIndexed { i, it ->
                            RankingRow(i, favoriteTeamId == it.item.competitor.id, ranking.dividers, it.item, it.displayRank)
                        }
                    }
                }
                // Always shown; its index offset is the size of the group above, keeping dividers
                // aligned in both modes.
                windows.highlighted.forEachIndexed { i, it ->
                    RankingRow(windows.higherRanked.size + i, favoriteTeamId == it.item.competitor.id, ranking.dividers, it.item, it.displayRank)
                }
                AnimatedVisibility(
                    visible = state.value == TableState.Expanded,
                    enter = expandVertically(expandFrom = Alignment.Top),
                    exit = shrinkVertically(shrinkTowards = Alignment.Top),
                ) {
                    LaunchedEffect(transition.isRunning) {
                        if (!transition.isRunning) {
                            requester.bringIntoView()
                        }
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(1.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The offset counts both earlier groups, so `i` maps back to the row's
                        // position in the full ranking.
                        windows.lowerRanked.forEachIndexed { i, it ->
                            RankingRow(
                                windows.higherRanked.size + windows.highlighted.size + i,
                                favoriteTeamId == it.item.competitor.id,
                                ranking.dividers,
                                it.item,
                                it.displayRank
                            )
                        }
                    }
                }
            }
            // Each tap flips between compact and expanded, which re-splits the windows and runs
            // both animations.
            ExpandableDivider(
                state = state.value,
                modifier = Modifier.bringIntoViewRequester(requester),
                onClick = {
                    state.value =
                        if (state.value == TableState.Compact) TableState.Expanded else TableState.Compact
                },
            )
        }
    }
}

/**
 * Rendered once for each favorite id that `FavoriteCompetitorId` supplies, showing the window at
 * every position in the table.
 */
@Preview
@Composable
fun RankingsPreview(@PreviewParameter(FavoriteCompetitorId::class) favoriteTeamId: Int) {
    // Ranks is modified to test equal rankings
    val ranks = listOf(1, 1, 2, 2, 2, 3, 4, 5, 6, 6)
    val faker = Faker()
    val someCountries = listOf("SUI", "GER", "AUT", "FRA", "ITA")
    // Names, countries, URLs, games and goals are random, so each render of the preview differs;
    // points fall by 3 per row, from 97.
    val rankingItems = (0..9).map {
        val team = faker.team().name()
        RankingItem(
            competitor = Competitor.Versus(
                id = competitorIds[it],
                name = team,
                countryCode = someCountries.random(),
                shortName = team.take(5),
                visualUrl = URI(faker.internet().url()),
                points = null,
                isLoser = listOf(false, true).random()
            ),
            rank = ranks[it],
            points = 97 - it * 3,
            games = (1..60).random(),
            goalPlus = (0..99).random(),
            goalMinus = (0..99).random()
        )
    }

    // The dividers with `beforeRank` 4 and 9 draw lines above the fourth and ninth rows.
    val ranking =
        Ranking("Klassement", listOf(RankingDivider(4, "Top 3"), RankingDivider(9, "Mittefeld")), rankingItems)
    PreviewScaffold {
        Rankings(favoriteTeamId, ranking)
    }
}

private class FavoriteCompetitorId : PreviewParameterProvider<Int> {
    /**
     * Yields the ids 1 through 10, one preview each.
     */
    override val values = competitorIds.asSequence()
}

/**
 * The rank is shown for the first row and for any row whose rank differs from the row above; with
 * ranks 1, 1, 2 the results are true, false, true.
 */
private fun displayRank(items: List<RankingItem>, index: Int): Boolean {
    return if (index == 0)
        true
    else
        items.getOrNull(index)?.rank != items.getOrNull(index - 1)?.rank
}

/**
 * Splits the list into three consecutive groups: `highlighted` holds up to `windowSize` rows
 * around the target, and the others hold the rows before and after it.
 */
fun List<RankingItem>.getSurroundingItems(
    targetTeamId: Int,
    handleSeparated: Boolean = true,
    windowSize: Int = 3
): RankingWindows {
    val targetIndex = indexOfFirst { it.competitor.id == targetTeamId }
    // With no matching team (including a null favorite mapped to 0 by the caller), the top rows
    // are highlighted and the rest lie below them.
    if (targetIndex == -1) {
        return RankingWindows(
            higherRanked = emptyList(),
            highlighted = take(windowSize).toViewItems(this, handleSeparated, 0),
            lowerRanked = drop(windowSize).toViewItems(this, handleSeparated, minOf(windowSize, size))
        )
    }

    // The window is centred on the target, then clamped at both ends so it stays full near the
    // edges. For a list of 10 with a target at index 9, this gives start 8, end 10 and an adjusted
    // start of 7, so rows 7 to 9 are highlighted. With target 0 it is rows 0 to 2, and with target
    // 5 it is rows 4 to 6.
    val startIndex = (targetIndex - (windowSize / 2)).coerceAtLeast(0)
    val endIndex = (startIndex + windowSize).coerceAtMost(size)
    // Pulls the start back when the end hit the list size; it is clamped at 0 for lists shorter
    // than the window.
    val adjustedStartIndex = (endIndex - windowSize).coerceAtLeast(0)

    val higherRanked = subList(0, adjustedStartIndex)
    val highlighted = subList(adjustedStartIndex, endIndex)
    val lowerRanked = subList(endIndex, size)

    // Each group's offset is the count of rows before it, so the global rank check in
    // `toViewItems` compares against the true previous row.
    return RankingWindows(
        higherRanked = higherRanked.toViewItems(this, handleSeparated, 0),
        highlighted = highlighted.toViewItems(this, handleSeparated, higherRanked.size),
        lowerRanked = lowerRanked.toViewItems(this, handleSeparated, highlighted.size + higherRanked.size)
    )
}

/**
 * Builds the list of `beforeRank` values on every call, then tests whether the one-based position
 * of `index` is among them.
 */
private fun hasDividerAfter(dividers: List<RankingDivider>, index: Int) =
    index + 1 in dividers.map(RankingDivider::beforeRank)

/**
 * When `handleSeparated` is true, rank visibility uses only this group, so its first row shows its
 * rank even if tied with the row before. Otherwise it uses `globalList` at `i + globalOffset`:
 * with ranks 1, 1, 2 and a group starting at index 1, the rank is shown separately but hidden
 * globally.
 */
private fun List<RankingItem>.toViewItems(
    globalList: List<RankingItem>,
    handleSeparated: Boolean,
    globalOffset: Int
) = mapIndexed { i, it ->
    ViewRankingItem(it, if (handleSeparated) displayRank(this, i) else displayRank(globalList, i + globalOffset))
}
