/*
 * Shows the competitors of one contest as a tappable list. The screen collects the view model's
 * state with lifecycle awareness and passes it, with the contest name, to a lazy column. The
 * column always starts with the contest name. Below it, the AsyncData case picks what follows: one
 * row per competitor, an error view, or a spinner. Tapping a row navigates to that competitor's
 * game-update route, and reselecting the bottom-bar tab pops this screen.
 */
package ch.srf.sport.more.push

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.srf.android.ui.error.ErrorView
import ch.srf.android.ui.list.ListItem
import ch.srf.android.ui.list.ListItemDivider
import ch.srf.sport.AsyncData
import ch.srf.sport.R
import ch.srf.sport.navigation.BottomBarReselectNavigationListener
import ch.srf.sport.navigation.LocalNavController
import ch.srf.sport.navigation.Route
import ch.srf.sport.theme.SportScaffold
import ch.srf.sport.ui.ClubLogo

@Composable
fun PushSelectCompetitorScreen(
    model: PushSelectCompetitorViewModel = hiltViewModel()
) {
    // The delegated read makes this composable recompose on each new state, and collection pauses
    // while the lifecycle is below STARTED.
    val uiState by model.uiState.collectAsStateWithLifecycle()

    SportScaffold(
        topBar = {
        }
    ) { innerPadding: PaddingValues ->
        PushCompetitorSelection(
            uiState = uiState,
            contestName = model.contestName,
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        )
    }

    val navController = LocalNavController.current
    // Both listener arguments are ignored, so any reselect goes back one entry.
    BottomBarReselectNavigationListener { _, _ -> navController.popBackStack() }
}

@Composable
fun PushCompetitorSelection(
    uiState: AsyncData<List<PushCompetitorItem>>,
    contestName: String,
    modifier: Modifier = Modifier
) {
    val navController = LocalNavController.current
    LazyColumn(modifier = modifier) {
        // The header is added before the when, so it shows in the loading, error and ready states
        // alike.
        item {
            Text(
                text = contestName,
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(16.dp)
            )
        }
        when (uiState) {
            is AsyncData.Ready -> {
                val competitorItems = uiState.data as List<PushCompetitorItem>

                // Each competitor becomes one row, and each row's click passes that item's sport
                // key value and key into the route.
                items(competitorItems) { item ->
                    CompetitorListItem(
                        competitor = item,
                        // A picked club opens its game-update options.
                        onClick = { navController.navigate(Route.PushGameUpdatesScreen(item.sportKey.value, item.key)) }
                    )
                }
            }
            is AsyncData.Error -> item {
                // The message comes from the throwable and can be null, and the view is held to a
                // fixed 100dp height.
                ErrorView(stringResource(R.string.error_title), uiState.throwable.message, null, {}, Modifier.height(100.dp))
            }
            is AsyncData.Loading -> {
                item {
                    // fillParentMaxHeight makes the spinner item as tall as the list's viewport
                    // instead of wrapping its own size.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .fillParentMaxHeight()
                            .fillMaxWidth()
                    )
                }
            }
        }
    }
}

@Composable
fun CompetitorListItem(
    competitor: PushCompetitorItem,
    subtitle: String? = null,
    onClick: () -> Unit
) {
    // The subtitle parameter is only used as the highlight term for the title.
    ListItem(
        onClick = onClick,
        leadingContent = { ClubLogo(competitor.iconUrl) },
        content = {
            if (subtitle != null) {
                // The highlight matches case-insensitively against the name, so the subtitle does
                // not need the name's casing.
                HighlightedText(text = competitor.name, highlight = subtitle)
            } else {
                Text(text = competitor.name)
            }
        }
    )
    // A divider follows every row, including the last one.
    ListItemDivider()
}

/** Shows [text] with the first case-insensitive occurrence of [highlight] in bold. */
@Composable
fun HighlightedText(text: String, highlight: String) {
    val annotatedString = buildAnnotatedString {
        // If there is no match, indexOf returns -1 and the else branch appends the text unchanged.
        val startIndex = text.indexOf(highlight, ignoreCase = true)
        if (startIndex != -1) {
            // For example, with text "FC Basel" and highlight "bas", startIndex is 3 and endIndex
            // is 6. The result is "FC " plus bold "Bas" plus "el", and the bold part keeps the
            // text's own casing.
            val endIndex = startIndex + highlight.length
            append(text.substring(0, startIndex))
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(text.substring(startIndex, endIndex))
            }
            append(text.substring(endIndex, text.length))
        } else {
            append(text)
        }
    }
    Text(text = annotatedString)
}
