package ch.srf.sport.more

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.tracking.service.TrackingService
import ch.srf.android.ui.expandable.Expandable
import ch.srf.android.ui.list.ListItem
import ch.srf.android.ui.list.ListItemDivider
import ch.srf.android.ui.list.ListParagraph
import ch.srf.android.ui.list.SubListItem
import ch.srf.sport.MockConfigClient
import ch.srf.sport.R
import ch.srf.sport.navigation.AppRoute
import ch.srf.sport.navigation.BottomBarReselectNavigationListener
import ch.srf.sport.navigation.LocalNavController
import ch.srf.sport.tracking.CollectTracking
import ch.srf.sport.tracking.SportContentId
import ch.srf.sport.tracking.SportNavLevel1
import ch.srf.sport.tracking.getNavLevel1
import ch.srf.sport.ui.SportScaffold
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.launch

/**
 * Protobuf enums gain UNRECOGNIZED for values unknown to this build. It is not a real environment,
 * so it is left out of the radio list and can never be picked or written back.
 */
val validSrfEnvironments =
    CommonPreferences.SrfEnvironment.entries.filterNot { it == CommonPreferences.SrfEnvironment.UNRECOGNIZED }

/**
 * Preview data is built from a mock config client so previews render without a real config source.
 */
private val previewMoreEntries = MoreEntries(MockConfigClient())
private val previewUiState = MoreUiState(
    contentItems = previewMoreEntries.content,
    settingsSection = previewMoreEntries.settings,
    aboutSection = previewMoreEntries.about,
    appInfoEntry = previewMoreEntries.appInfo,
    selectedSrfEnvironment = CommonPreferences.SrfEnvironment.PROD,
    autoReloadTimeout = 30.minutes,
)

/**
 * This composable is responsible for:
 * - initializing the [MoreViewModel],
 * - providing the trackingService (from [LocalTrackingService]),
 * - providing the navController (from [LocalNavController]).
 *
 * Everything else is delegated to [MoreItemsList].
 */
@Composable
fun MoreScreen(
    viewModel: MoreViewModel = hiltViewModel(),
) {
    val navController = LocalNavController.current
    val trackingService: TrackingService = LocalTrackingService.current
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // This scroll state is shared between the list and the reselect listener, so both act on the
    // same position. Creating a separate one in MoreItemsList would stop reselect from scrolling
    // the visible list.
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()

    // Reselecting this screen in the bottom bar scrolls back to the top
    BottomBarReselectNavigationListener { _, _ ->
        scope.launch { scrollState.animateScrollTo(0) }
    }

    // This is null while the nav controller has no current destination. The tracking call then
    // receives no level.
    val navLevel1: SportNavLevel1? = navController.currentDestination?.getNavLevel1()
    // Tracking calls are launched in the composition's scope, so pending sends are cancelled when
    // this screen leaves composition.
    CollectTracking(
        contentId = SportContentId.MORE,
        navLevel1 = navLevel1,
        onTrackPageView = { pageView -> scope.launch { trackingService.track(pageView) } },
        onTrackEvent = { event -> scope.launch { trackingService.track(event) } },
    )

    SportScaffold(topBar = {
        Text(stringResource(R.string.more_title))
    }, content = {
        MoreItemsList(
            uiState = uiState,
            modifier = Modifier.imePadding(),
            scrollState = scrollState,
            onSettingsEntryClick = { entry ->
                when (entry) {
                    is MoreEntry.Static -> when (val intent = entry.intent) {
                        is Intent.Config -> viewModel.setConfig(context.assets, intent)
                        is Intent.SetSrfUrl -> navController.navigate(AppRoute.SetUrl.route) {
                            // launchSingleTop keeps repeated taps from stacking copies of the same
                            // destination on the back stack.
                            launchSingleTop = true
                        }

                        is Intent.ShowImpressum -> navController.navigate(AppRoute.Impressum.route) {
                            launchSingleTop = true
                        }
                    }

                    is MoreEntry.Dynamic -> when (entry.intent) {
                      // Navigation for this entry goes through the view model, which receives the
                      // nav controller instead of a fixed route.
                      Intent.ArticleWithComments -> viewModel.navigateToArticleWithComments(navController)
                      Intent.EventList -> navController.navigate(AppRoute.Teams.route) {
                        launchSingleTop = true
                      }

                      Intent.TeamsAndPlayers -> navController.navigate(AppRoute.Players.route) {
                          launchSingleTop = true
                      }
                    }
                }
            },
            onShowWebviewUrlChange = { newValue -> viewModel.setShowWebviewUrl(newValue) },
            onSrfEnvironmentChange = { newValue -> viewModel.setSrfEnvironment(newValue) },
            onAutoReloadTimeoutChange = { newValue ->
                viewModel.setAutoReloadTimeout(
                    newValue
                )
            },
            onShowDebugInfoChange = { newValue -> viewModel.setShowDebugInfo(newValue) },
            onDeleteAppCache = { viewModel.deleteAppCache() },
            onPlayerDebugViewChange = { newValue -> viewModel.setPlayerDebugView(newValue) }
        )
    })
}

/**
 * This composable is responsible for:
 * - displaying the different sections of the settings screen: settings, app configuration and about,
 * - displaying the correct [MoreEntry]s in [ConfigurationItems] and [AboutItems].
 */
@Composable
fun MoreItemsList(
  uiState: MoreUiState,
  onSettingsEntryClick: (MoreEntry) -> Unit,
  onSrfEnvironmentChange: (CommonPreferences.SrfEnvironment) -> Unit,
  onAutoReloadTimeoutChange: (Duration) -> Unit,
  modifier: Modifier = Modifier,
  onShowWebviewUrlChange: (Boolean) -> Unit,
  onPlayerDebugViewChange: (Boolean) -> Unit,
  onShowDebugInfoChange: (Boolean) -> Unit = {},
  onDeleteAppCache: () -> Unit = {},
  scrollState: ScrollState = rememberScrollState(),
  ) {
  // Scrolling is applied to the outer Box, so the whole page, including all sections and the
  // expanded developer settings, scrolls as one.
  Box(
    modifier = modifier
      .fillMaxWidth()
      .verticalScroll(scrollState),
    contentAlignment = Alignment.TopCenter
  ) {
    // The 32dp spacing separates the top-level sections: content entries, settings and about.
    Column(
      verticalArrangement = Arrangement.spacedBy(32.dp),
      horizontalAlignment = Alignment.Start,
    ) {
      // Content entries have no section title. They are drawn directly above the titled settings
      // and about paragraphs.
      ConfigurationItems(list = uiState.contentItems, onListItemClick = onSettingsEntryClick)
      // The same modifier, which already carries imePadding, is passed down to DevSettings as well
      // as being applied to the outer Box.
      ListParagraph(
        text = stringResource(uiState.settingsSection.title), content = {
          settingsContent(
            uiState = uiState,
            onSettingsEntryClick = onSettingsEntryClick,
            onSrfEnvironmentChange = onSrfEnvironmentChange,
            onAutoReloadTimeoutChange = onAutoReloadTimeoutChange,
            modifier = modifier,
            onShowWebviewUrlChange = onShowWebviewUrlChange,
            onPlayerDebugViewChange = onPlayerDebugViewChange,
            onShowDebugInfoChange = onShowDebugInfoChange,
            onDeleteAppCache = onDeleteAppCache
          )
        })
      ListParagraph(
        text = stringResource(uiState.aboutSection.title),
        content = {
          aboutContent(
            uiState = uiState,
            onAboutEntryClick = onSettingsEntryClick
          )
        })
    }
  }
}

@Composable
private fun ConfigurationItems(modifier: Modifier = Modifier, list: List<MoreEntry>, onListItemClick: (MoreEntry) -> Unit) {
  Column(
    modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,

  ) {
    list.forEachIndexed { i, it ->
      ListItem(
        onClick = { onListItemClick(it) },
        headlineContent = {
          moreEntryHeadline(it)
        },
        supportingContent = {
          moreEntrySupporting(it)
        }
      )
      // Dividers go only between entries, so N entries get N-1 dividers. An empty list draws
      // nothing.
      if (i != list.lastIndex) {
        ListItemDivider()
      }
    }
  }
}


@Composable
fun moreEntryHeadline(item: MoreEntry) {
  Text(resolveText(item))
}

@Composable
fun moreEntrySupporting(item: MoreEntry) {
  Text(getSupportingText(item), style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.Light)
}

/**
 * This must be composable because stringResource needs the composition's resources. Dynamic
 * entries already carry their text.
 */
@Composable
private fun resolveText(item: MoreEntry): String = when (item) {
  is MoreEntry.Static -> stringResource(item.textResId)
  is MoreEntry.Dynamic -> item.text
}

private fun getSupportingText(item: MoreEntry): String = when (item) {
  is MoreEntry.Static -> item.supportingText
  is MoreEntry.Dynamic -> item.supportingText
}

@Composable
private fun AboutItems(
  items: List<MoreEntry>, appInfoEntry: MoreEntry.Static, onAboutEntryClick: (MoreEntry) -> Unit, modifier: Modifier = Modifier
) {
  Column(
    modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,

  ) {
    items.forEach {
      ListItem(
        onClick = { onAboutEntryClick(it) },
        headlineContent = {
          moreEntryHeadline(it)
        },
        supportingContent = {
          moreEntrySupporting(it)
        }
      )
      // Every about item gets a trailing divider because the app info entry is always drawn after
      // the last one. With no items, only the app info entry appears.
      ListItemDivider()
    }
    ListItem(onClick = { onAboutEntryClick(appInfoEntry) },
      headlineContent = {
        moreEntryHeadline(appInfoEntry)
      },
      supportingContent = {
        moreEntrySupporting(appInfoEntry)
      })
  }
}

@Composable
private fun aboutContent(
  uiState: MoreUiState,
  onAboutEntryClick: (MoreEntry) -> Unit,
) {
  AboutItems(
    items = uiState.aboutSection.items,
    appInfoEntry = uiState.appInfoEntry,
    onAboutEntryClick = onAboutEntryClick
  )
}

@Composable
private fun settingsContent(
  uiState: MoreUiState,
  modifier: Modifier,
  onSettingsEntryClick: (MoreEntry) -> Unit,
  onAutoReloadTimeoutChange: (Duration) -> Unit,
  onSrfEnvironmentChange: (CommonPreferences.SrfEnvironment) -> Unit,
  onShowWebviewUrlChange: (Boolean) -> Unit,
  onPlayerDebugViewChange: (Boolean) -> Unit,
  onShowDebugInfoChange: (Boolean) -> Unit,
  onDeleteAppCache: () -> Unit,
)  {
    // Regular settings entries come first, followed by the developer block, within the same
    // settings paragraph.
    ConfigurationItems(list = uiState.settingsSection.items, onListItemClick = onSettingsEntryClick)
    DevSettings(
      selectedSrfEnvironment = uiState.selectedSrfEnvironment,
      onSrfEnvironmentChange = onSrfEnvironmentChange,
      autoReloadTimeout = uiState.autoReloadTimeout,
      onAutoReloadTimeoutChange = onAutoReloadTimeoutChange,
      modifier = modifier,
      showWebviewUrl = uiState.showWebviewUrl,
      onShowWebviewUrlChange = onShowWebviewUrlChange,
      showPlayerDebugView = uiState.showPlayerDebugView,
      onPlayerDebugViewChange = onPlayerDebugViewChange,
      showDebugInfo = uiState.showDebugInfo,
      onShowDebugInfoChange = onShowDebugInfoChange,
      cacheSize = uiState.cacheSize,
      onDeleteAppCache = onDeleteAppCache
    )
}

@Composable
private fun DevSettings(
  selectedSrfEnvironment: CommonPreferences.SrfEnvironment?,
  onSrfEnvironmentChange: (CommonPreferences.SrfEnvironment) -> Unit,
  autoReloadTimeout: Duration,
  onAutoReloadTimeoutChange: (Duration) -> Unit,
  modifier: Modifier,
  showWebviewUrl: Boolean,
  onShowWebviewUrlChange: (Boolean) -> Unit,
  showPlayerDebugView: Boolean,
  onPlayerDebugViewChange: (Boolean) -> Unit,
  showDebugInfo: Boolean,
  onShowDebugInfoChange: (Boolean) -> Unit,
  cacheSize: Int,
  onDeleteAppCache: () -> Unit,
) {
  // Developer settings are collapsed inside an Expandable. Their labels are literal strings, not
  // resources.
  Expandable(
    title = { Text("Developer settings") },
    modifier = modifier,
  ) {
    Column {
      Row(verticalAlignment = Alignment.CenterVertically) {
        Text("Show webview URL", modifier = Modifier.weight(1f))
        Switch(checked = showWebviewUrl, onCheckedChange = onShowWebviewUrlChange)
      }
      Row(verticalAlignment = Alignment.CenterVertically) {
        Text("Player debug view", modifier = Modifier.weight(1f))
        Switch(checked = showPlayerDebugView, onCheckedChange = onPlayerDebugViewChange)
      }
      Row(verticalAlignment = Alignment.CenterVertically) {
        Text("Show debug info", modifier = Modifier.weight(1f))
        Switch(checked = showDebugInfo, onCheckedChange = onShowDebugInfoChange)
      }
      // Each radio button is selected only when it equals the stored environment. If
      // selectedSrfEnvironment is null, no button is selected.
      validSrfEnvironments.forEach { environment ->
        Row(verticalAlignment = Alignment.CenterVertically) {
          RadioButton(
            selected = environment == selectedSrfEnvironment,
            onClick = { onSrfEnvironmentChange(environment) }
          )
          Text(environment.name)
        }
      }
      // The field always shows the stored value in whole minutes, so 90 seconds is shown as "1".
      // Only text that parses as a Long is forwarded; "45" becomes 45.minutes. Empty or
      // non-numeric text is dropped, and the field keeps showing the last stored value.
      OutlinedTextField(
        value = autoReloadTimeout.inWholeMinutes.toString(),
        onValueChange = { text -> text.toLongOrNull()?.let { onAutoReloadTimeoutChange(it.minutes) } },
        label = { Text("Auto reload timeout (minutes)") },
      )
      Row(verticalAlignment = Alignment.CenterVertically) {
        // The cache size is shown exactly as held in the UI state, without unit formatting.
        Text("Cache size: $cacheSize", modifier = Modifier.weight(1f))
        TextButton(onClick = onDeleteAppCache) {
          Text("Delete app cache")
        }
      }
    }
  }
}

@Composable
fun ArticleWithCommentsShortCut() {
  val navController = LocalNavController.current

  SubListItem(headline = {
    Text("> Go to Article With Comments...")
  }, modifier = Modifier.clickable {
    // Clicking pops the current back stack entry. It does not navigate to a new route, so the
    // target depends on what is below on the stack.
    navController.popBackStack()
  }, trailing = {
    Icon(Icons.Filled.ArrowForward, contentDescription = null)
  })
}
