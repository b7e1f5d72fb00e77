package ch.srf.sport.more.push

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.rememberAsyncImagePainter
import ch.srf.sport.R
import ch.srf.sport.model.SportKey
import ch.srf.sport.navigation.BottomBarReselectNavigationListener
import ch.srf.sport.navigation.LocalNavController
import ch.srf.sport.ui.InputSelector
import ch.srf.sport.ui.SportScaffold
import ch.srf.sport.ui.SwipeRefreshBox
import java.net.URL

@Composable
fun PushGameUpdatesScreen(
    model: PushGameUpdatesViewModel = hiltViewModel()
) {
    // Lifecycle-aware collection stops observing while the screen is not at least started, so no
    // toggles are recomposed in the background.
    val uiState by model.uiState.collectAsStateWithLifecycle()

    SportScaffold(
        title = {
            Text(stringResource(R.string.settings_push))
        },
        content = { innerPadding ->
            SwipeRefreshBox(
                modifier = Modifier.padding(innerPadding),
                onRefresh = {
                    model.loadSettings()
                }
            ) {
                // The column is scrollable so that the fixed settings rows plus three contest
                // lists of any length stay reachable; the Box fills the refresh area, which gives
                // the pull gesture the full height even when the content is short.
                Box(modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                ) {
                    Column {
                        // Each global toggle passes the new value straight to its own view-model
                        // setter; the five rows are independent and their order here is the
                        // display order.
                        PushGameUpdateSetting(
                            title = stringResource(R.string.push_new_opinion),
                            checked = uiState.newOpinionSettings.enabled,
                            onChange = {
                                model.setNewOpinionSettings(it)
                            }
                        )
                        PushGameUpdateSetting(
                            title = stringResource(R.string.push_live_topic),
                            checked = uiState.newLiveTopicSettings.enabled,
                            onChange = {
                                model.setNewLiveTopicSettings(it)
                            }
                        )
                        PushGameUpdateSetting(
                            title = stringResource(R.string.push_closing_deadline_1_game),
                            checked = uiState.closingDeadline1GameSettings.enabled,
                            onChange = {
                                model.setClosingDeadline1GameSettings(it)
                            }
                        )
                        PushGameUpdateSetting(
                            title = stringResource(R.string.push_closing_deadline_5_game),
                            checked = uiState.closingDeadline5GameSettings.enabled,
                            onChange = {
                                model.setClosingDeadline5GameSettings(it)
                            }
                        )
                        PushGameUpdateSetting(
                            title = stringResource(R.string.push_winning_forecast),
                            checked = uiState.winningForecastSettings.enabled,
                            onChange = {
                                model.setWinningForecastSettings(it)
                            }
                        )

                        // The three sport sections are built the same way and differ only in which
                        // contest list, settings map and setter they use; a change to one section
                        // should be mirrored in the others.
                        Heading(
                            SportKey.SOCCER.iconUrl,
                            stringResource(SportKey.SOCCER.displayNameRes)
                        )
                        // The "no competition found" hint appears only when a search term is set
                        // and the filtered list is empty; an empty list with no search term shows
                        // nothing under the heading, so an unloaded sport is not mistaken for a
                        // failed search.
                        if (uiState.soccerContests.isEmpty() && uiState.soccerContestSearch.isNotEmpty()) {
                            Text(
                                stringResource(R.string.no_competition_found),
                                modifier = Modifier.padding(start = 32.dp, end = 16.dp, top = 16.dp, bottom = 8.dp),
                                style = LocalTextStyle.current.copy(fontStyle = FontStyle.Italic, color = Color.Gray)
                            )
                        }
                        uiState.soccerContests.forEach { contest ->
                            InputSelector(
                                checked = uiState.soccerSettings.contests[contest.key]?.enabled ?: false,
                                modifier = Modifier.padding(start = 24.dp),
                                onChange = { newState ->
                                    model.setSoccerContestSettings(contest.key, newState)
                                },
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // The same placeholder is used while loading and on error, so
                                    // a missing or broken icon URL still takes the same 32 dp slot
                                    // and the rows stay aligned.
                                    Image(
                                        rememberAsyncImagePainter(
                                            contest.iconUrl.toString(),
                                            placeholder = painterResource(id = R.drawable.placeholder_club),
                                            error = painterResource(R.drawable.placeholder_club)
                                        ),
                                        modifier = Modifier
                                            .width(32.dp)
                                            .clip(RoundedCornerShape(2.dp))
                                            .aspectRatio(4f / 3f),
                                        contentScale = ContentScale.FillWidth,
                                        contentDescription = null
                                    )
                                    Text(contest.name)
                                }
                            }
                        }

                        Heading(
                            SportKey.ICE_HOCKEY.iconUrl,
                            stringResource(SportKey.ICE_HOCKEY.displayNameRes)
                        )
                        // Same rule as for soccer: the hint needs both an empty result and a
                        // non-empty search term for this sport.
                        if (uiState.iceHockeyContests.isEmpty() && uiState.iceHockeyContestSearch.isNotEmpty()) {
                            Text(
                                stringResource(R.string.no_competition_found),
                                modifier = Modifier.padding(start = 32.dp, end = 16.dp, top = 16.dp, bottom = 8.dp),
                                style = LocalTextStyle.current.copy(fontStyle = FontStyle.Italic, color = Color.Gray)
                            )
                        }
                        uiState.iceHockeyContests.forEach { contest ->
                            InputSelector(
                                checked = uiState.iceHockeySettings.contests[contest.key]?.enabled ?: false,
                                modifier = Modifier.padding(start = 24.dp),
                                onChange = { newState ->
                                    model.setIceHockeyContestSettings(contest.key, newState)
                                },
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Image(
                                        rememberAsyncImagePainter(
                                            contest.iconUrl.toString(),
                                            placeholder = painterResource(id = R.drawable.placeholder_club),
                                            error = painterResource(R.drawable.placeholder_club)
                                        ),
                                        modifier = Modifier
                                            .width(32.dp)
                                            .clip(RoundedCornerShape(2.dp))
                                            .aspectRatio(4f / 3f),
                                        contentScale = ContentScale.FillWidth,
                                        contentDescription = null
                                    )
                                    Text(contest.name)
                                }
                            }
                        }

                        Heading(
                            SportKey.TENNIS.iconUrl,
                            stringResource(SportKey.TENNIS.displayNameRes)
                        )
                        // Same rule as for soccer: the hint needs both an empty result and a
                        // non-empty search term for this sport.
                        if (uiState.tennisContests.isEmpty() && uiState.tennisContestSearch.isNotEmpty()) {
                            Text(
                                stringResource(R.string.no_competition_found),
                                modifier = Modifier.padding(start = 32.dp, end = 16.dp, top = 16.dp, bottom = 8.dp),
                                style = LocalTextStyle.current.copy(fontStyle = FontStyle.Italic, color = Color.Gray)
                            )
                        }
                        uiState.tennisContests.forEach { contest ->
                            InputSelector(
                                checked = uiState.tennisSettings.contests[contest.key]?.enabled ?: false,
                                modifier = Modifier.padding(start = 24.dp),
                                onChange = { newState ->
                                    model.setTennisContestSettings(contest.key, newState)
                                },
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Image(
                                        rememberAsyncImagePainter(
                                            contest.iconUrl.toString(),
                                            placeholder = painterResource(id = R.drawable.placeholder_club),
                                            error = painterResource(R.drawable.placeholder_club)
                                        ),
                                        modifier = Modifier
                                            .width(32.dp)
                                            .clip(RoundedCornerShape(2.dp))
                                            .aspectRatio(4f / 3f),
                                        contentScale = ContentScale.FillWidth,
                                        contentDescription = null
                                    )
                                    Text(contest.name)
                                }
                            }
                        }
                    }
                }
            }
        }
    )

    // The listener is registered after the scaffold and stays active as long as this screen is
    // composed; each reselect pops one entry off the back stack.
    val navController = LocalNavController.current
    // Reselecting the bottom bar tab goes back within the navigation stack
    BottomBarReselectNavigationListener { _, _ ->
        navController.popBackStack()
    }
}

@Composable
fun PushGameUpdateSetting(
    title: String,
    checked: Boolean,
    onChange: (Boolean) -> Unit,
) {
    // The Surface supplies the theme background and content colour behind each row, and its 8 dp
    // horizontal inset keeps the clickable area off the screen edges.
    Surface(
        modifier = Modifier.padding(horizontal = 8.dp)
    ) {
        // The whole row is clickable, not only the Switch, so tapping the title text also toggles
        // the setting.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Toggles from the value passed in rather than reading state, so a tap sends
                    // the opposite of what is currently shown; the caller must feed the new value
                    // back through checked or the row will not visibly change.
                    onChange.invoke(!checked)
                }
        ) {
            // Weight 1 lets the title take all space the Switch leaves free, which pins the Switch
            // to the end of the row for titles of any length.
            Text(
                title,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 16.dp),
                style = MaterialTheme.typography.titleMedium
            )
            Switch(
                checked = checked,
                modifier = Modifier.padding(end = 16.dp),
                onCheckedChange = { onChange.invoke(!checked) }
            )
        }
    }
}

/**
 * Section header for one sport: its icon followed by its display name, padded 16 dp on all sides.
 */
@Composable
fun Heading(url: URL, title:String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The heading icon has a fixed width but no aspect ratio, so its height follows the loaded
        // image and may differ between sports.
        Image(
            painter = rememberAsyncImagePainter(
                model = url.toString(),
                placeholder = painterResource(R.drawable.placeholder_club),
                error = painterResource(R.drawable.placeholder_club)
            ),
            contentDescription = null,
            modifier = Modifier
                .width(32.dp),
            contentScale = ContentScale.FillWidth
        )
        Text(
            title,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
