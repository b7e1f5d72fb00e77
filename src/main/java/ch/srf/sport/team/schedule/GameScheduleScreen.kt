/*
 * Renders a team's game schedule from a view model's asynchronous state, with pull-to-refresh and
 * a no-internet banner. GameScheduleScreen collects the UI state and the refreshing flag, wraps
 * the content in the scaffold and refresh container, and hands the state to GameSchedule.
 * GameSchedule then branches on Ready, Error or Loading, and a pull gesture calls the model's
 * reload.
 */
package ch.srf.sport.team.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ch.srf.sport.AsyncData
import ch.srf.sport.R
import ch.srf.android.ui.nointernet.NoInternetBannerColumn
import ch.srf.sport.team.EventInfo
import ch.srf.sport.ui.PreviewScaffold
import ch.srf.sport.ui.rememberDelayedTrigger
import ch.srf.sport.theme.SportScaffold
import ch.srf.sport.theme.SportTopAppBar
import ch.srf.sport.team.Heading
import ch.srf.sport.team.RefreshableContent
import ch.srf.sport.team.TeamHeader
import ch.srf.sport.team.ranking.scorer.Header

/**
 * Builds a single scrollable column with 16dp side padding, so the header, heading and all events
 * scroll together.
 */
@Composable
private fun GameSchedule(
    data: AsyncData<GameScheduleUiState>,
) = Column(
    modifier = Modifier
        .padding(horizontal = 16.dp)
        .fillMaxWidth()
        .verticalScroll(state = rememberScrollState()),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    when (data) {
        is AsyncData.Ready -> {
            val uiState = data.data
            TeamHeader(
                competitor = uiState.competitor,
                name = stringResource(id = R.string.team_schedule_title)
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The contest year is passed as a format argument of the heading string.
                Heading(stringResource(id = R.string.team_schedule_heading, uiState.contest.year))

                uiState.events.forEach {
                    EventInfo(event = it, expanded = true)
                }

                // Because of the 16dp spacedBy arrangement, this leaves 16 + 32 = 48dp below the
                // last event.
                Spacer(Modifier.height(32.dp))
            }
        }

        is AsyncData.Error -> {
            // On error only a title and a generic message are shown, with no event list.
            Header(title = stringResource(id = R.string.team_schedule_title))
            Text(stringResource(id = R.string.error_loading_data))
        }

        // While loading, the column renders nothing.
        AsyncData.Loading -> {}
    }
}

// Preview of the schedule for a given data state.
@Composable
private fun GameSchedulePreview(
    data: AsyncData<GameScheduleUiState>
) = PreviewScaffold { GameSchedule(data) }

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GameScheduleScreen(model: GameScheduleViewModel = hiltViewModel()) {
    // Both flows are collected only while the lifecycle is at least STARTED.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val refreshing by model.refreshState.isRefreshing.collectAsStateWithLifecycle()
    val delayedRefreshing = rememberDelayedTrigger(refreshing)
    // The pull indicator state follows the delayed flag, while RefreshableContent below gets the
    // undelayed one, and both come from the same refresh state.
    val pullToRefreshState = rememberPullRefreshState(delayedRefreshing, model::reload)

    SportScaffold(topBar = { SportTopAppBar() }) { padding ->
        NoInternetBannerColumn(modifier = Modifier.padding(padding)) {
            RefreshableContent(state = pullToRefreshState, isRefreshing = refreshing) {
                GameSchedule(uiState)
            }
        }
    }
}
