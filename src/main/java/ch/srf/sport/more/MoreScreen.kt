/*
 * Builds the "more" screen in Compose. MoreScreen reads the view model's state, wires tracking,
 * scroll-to-top and navigation, then passes the state and callbacks down to MoreItemsList.
 * MoreItemsList draws three blocks: the content entries, a settings paragraph (settings entries
 * followed by collapsible developer controls) and an about paragraph that ends with the app info
 * entry. The composables below MoreScreen keep no state of their own. Each setting change goes up
 * through a callback to the view model, which emits a new MoreUiState and recomposes the tree.
 * Every entry click reaches one handler in MoreScreen, which opens the privacy settings, an in-app
 * route or the browser.
 */
package ch.srf.sport.more

import android.content.Intent
import android.net.Uri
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
import androidx.compose.material.icons.filled.Replay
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
import ch.srf.sport.cmp.showPrivacySettings
import ch.srf.sport.navigation.BottomBarReselectNavigationListener
import ch.srf.sport.navigation.LocalNavController
import ch.srf.sport.navigation.Route
import ch.srf.sport.tracking.CollectTracking
import ch.srf.sport.tracking.SportContentId
import ch.srf.sport.tracking.SportNavLevel1
import ch.srf.sport.tracking.navLevel1
import ch.srf.sport.theme.SportScaffold
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.launch

/**
 * Protobuf-generated Java enums add UNRECOGNIZED for unknown wire values, so it is filtered out
 * and only real environments become radio choices in DevSettings.
 */
val validSrfEnvironments =
    CommonPreferences.SrfEnvironment.entries.filterNot { it == CommonPreferences.SrfEnvironment.UNRECOGNIZED }

private val previewMoreEntries = MoreEntries(MockConfigClient())
/**
 * Sample state built from the entries of a MoreEntries backed by MockConfigClient, with the PROD
 * environment, a 30-minute auto reload, all debug flags off and a zero article count.
 */
private val previewUiState = MoreUiState(
    contentItems = previewMoreEntries.content,
    settingsSection = previewMoreEntries.settings,
    aboutSection = previewMoreEntries.about,
    appInfoEntry = previewMoreEntries.appInfo,
    autoReloadTimeout = 30.minutes,
    srfEnv = CommonPreferences.SrfEnvironment.PROD,
    isChangingEnv = false,
    mockData = false,
    showWebviewUrl = false,
    playerDebugView = false,
    fullyReadArticleCount = 0,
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
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // screen picks up the latest state again when it returns to the foreground.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // The scroll state is hoisted here instead of inside MoreItemsList so the reselect listener
    // below scrolls the same state that the list uses.
    val scrollState = rememberScrollState()
    // The scope is bound to this composition, so coroutines launched from it are cancelled when
    // the screen leaves composition.
    val scope = rememberCoroutineScope()

    // Reselecting this screen in the bottom bar scrolls back to the top
    BottomBarReselectNavigationListener { _, _ ->
        scope.launch { scrollState.animateScrollTo(0) }
    }

    // Read from the current destination during composition; it is null when there is no current
    // destination.
    val navLevel1: SportNavLevel1? = navController.currentDestination?.navLevel1
    // Each page view and event is sent in its own coroutine on the composition scope, so a send
    // that is still running is cancelled if the screen is disposed.
    CollectTracking(
        id = SportContentId.MORE,
        navLevel1 = navLevel1,
        onPageView = { pageView -> scope.launch { trackingService.sendPageView(pageView) } },
        onEvent = { event -> scope.launch { trackingService.sendEvent(event) } },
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
                    // The when takes the first branch that matches. Testing for Privacy before the
                    // broader Static check keeps Privacy on the privacy settings, even if a later
                    // branch could also match it.
                    MoreEntry.Static.Privacy -> showPrivacySettings(context)
                    is MoreEntry.Static -> entry.route?.let { route ->
                        navController.navigate(route) { launchSingleTop = true }
                    }
                    // A configured entry (a betting game) opens its page in the browser.
                    is MoreEntry.Dynamic -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(entry.contentUrl)))
                }
            },
            onShowWebviewUrlChange = viewModel::onShowWebviewUrlChange,
            onSrfEnvironmentChange = viewModel::onEnvironmentChange,
            onAutoReloadTimeoutChange = viewModel::onAutoReloadTimeoutChange,
            onPlayerDebugViewChange = viewModel::onPlayerDebugViewChange,
            onMockDataChange = viewModel::onMockDataChange,
            onClearFullyReadArticleCount = viewModel::onClearFullyReadArticleCount,
            onFeatureFlagsClick = { navController.navigate(Route.FeatureFlagScreen) { launchSingleTop = true } },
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
  onMockDataChange: (Boolean) -> Unit = {},
  onClearFullyReadArticleCount: () -> Unit = {},
  onFeatureFlagsClick: () -> Unit = {},
  scrollState: ScrollState = rememberScrollState(),
  ) {
  // The scroll modifier sits on the outer Box, so all three blocks scroll as one. TopCenter
  // centres the column horizontally when it is narrower than the full width.
  Box(
    modifier = modifier
      .fillMaxWidth()
      .verticalScroll(scrollState),
    contentAlignment = Alignment.TopCenter
  ) {
    // This arrangement puts 32dp between the top content entries, the settings paragraph and the
    // about paragraph.
    Column(
      verticalArrangement = Arrangement.spacedBy(32.dp),
      horizontalAlignment = Alignment.Start,
    ) {
      // The content entries come first and have no paragraph heading. Their clicks use the same
      // handler as the settings entries.
      ConfigurationItems(list = uiState.contentItems, onListItemClick = onSettingsEntryClick)
      // The section title is a string resource id, resolved here against the current
      // configuration.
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
            onMockDataChange = onMockDataChange,
            onClearFullyReadArticleCount = onClearFullyReadArticleCount,
            onFeatureFlagsClick = onFeatureFlagsClick,
          )
        })
      // The about entries are also routed to onSettingsEntryClick, so one when in MoreScreen
      // decides what every entry does.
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
    // A divider goes only between rows. With three entries, indices 0 and 1 get a divider and
    // index 2 (lastIndex) does not. An empty list draws nothing.
    list.forEachIndexed { i, it ->
      ListItem(
        onClick = { onListItemClick(it) },
        content = {
          moreEntryHeadline(it)
        },
      )
      if (i != list.lastIndex) {
        ListItemDivider()
      }
    }
  }
}


@Composable
fun moreEntryHeadline(item: MoreEntry) {
  // Static entries carry a string resource id that is resolved to text. Dynamic entries carry a
  // ready string taken from configuration.
  Text(resolveText(item))
}


@Composable
private fun resolveText(item: MoreEntry): String = when (item) {
  is MoreEntry.Static -> stringResource(item.title)
  is MoreEntry.Dynamic -> item.title
}

@Composable
private fun AboutItems(
  items: List<MoreEntry>, appInfoEntry: MoreEntry.Static, onAboutEntryClick: (MoreEntry) -> Unit, modifier: Modifier = Modifier
) {
  Column(
    modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,

  ) {
    // Unlike ConfigurationItems, every item here gets a divider, because the app info row always
    // follows. With two items the order is item, divider, item, divider, app info.
    items.forEach {
      ListItem(
        onClick = { onAboutEntryClick(it) },
        content = {
          moreEntryHeadline(it)
        },
      )
      ListItemDivider()
    }
    ListItem(onClick = { onAboutEntryClick(appInfoEntry) },
      content = {
        moreEntryHeadline(appInfoEntry)
      })
  }
}

@Composable
private fun aboutContent(
  uiState: MoreUiState,
  onAboutEntryClick: (MoreEntry) -> Unit,
) {
  // filterIsInstance keeps only the elements that are MoreEntry instances and drops any others in
  // the section's list. The app info entry comes separately from uiState.
  AboutItems(
    items = uiState.aboutSection.entries.filterIsInstance<MoreEntry>(),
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
  onMockDataChange: (Boolean) -> Unit,
  onClearFullyReadArticleCount: () -> Unit,
  onFeatureFlagsClick: () -> Unit,
)  {
    // The regular settings entries come first, and the developer controls follow them in the same
    // paragraph.
    ConfigurationItems(list = uiState.settingsSection.entries.filterIsInstance<MoreEntry>(), onListItemClick = onSettingsEntryClick)
    DevSettings(
      uiState = uiState,
      onSrfEnvironmentChange = onSrfEnvironmentChange,
      onAutoReloadTimeoutChange = onAutoReloadTimeoutChange,
      modifier = modifier,
      onShowWebviewUrlChange = onShowWebviewUrlChange,
      onPlayerDebugViewChange = onPlayerDebugViewChange,
      onMockDataChange = onMockDataChange,
      onClearFullyReadArticleCount = onClearFullyReadArticleCount,
      onFeatureFlagsClick = onFeatureFlagsClick,
    )
}

/**
 * The developer settings: the environment (switching restarts the app), the player debug view,
 * the auto-reload timeout, the web view URL, the mock data and the count of fully read articles.
 */
@Composable
private fun DevSettings(
  uiState: MoreUiState,
  onSrfEnvironmentChange: (CommonPreferences.SrfEnvironment) -> Unit,
  onAutoReloadTimeoutChange: (Duration) -> Unit,
  modifier: Modifier,
  onShowWebviewUrlChange: (Boolean) -> Unit,
  onPlayerDebugViewChange: (Boolean) -> Unit,
  onMockDataChange: (Boolean) -> Unit,
  onClearFullyReadArticleCount: () -> Unit,
  onFeatureFlagsClick: () -> Unit,
) {
  // All developer controls sit inside one Expandable whose header is the dev-options string.
  Expandable(
    iconHeader = { Text(stringResource(R.string.action_dev_options)) },
    modifier = modifier,
  ) {
    Column {
      Text("SRF Umgebung")
      // There is one radio row per valid environment. A row is selected when it equals
      // uiState.srfEnv. All rows are disabled while isChangingEnv is true, so a second switch
      // cannot start while one is still running.
      validSrfEnvironments.forEach { environment ->
        Row(verticalAlignment = Alignment.CenterVertically) {
          RadioButton(
            selected = environment == uiState.srfEnv,
            enabled = !uiState.isChangingEnv,
            onClick = { onSrfEnvironmentChange(environment) }
          )
          Text(environment.name)
        }
      }
      Row(verticalAlignment = Alignment.CenterVertically) {
        Text("Player Debug Ansicht", modifier = Modifier.weight(1f))
        Switch(checked = uiState.playerDebugView, onCheckedChange = onPlayerDebugViewChange)
      }
      // The field shows whole minutes, so a timeout of 90 seconds shows as "1". Input that
      // toLongOrNull rejects (empty, "1.5", letters) fires no callback. Because the value comes
      // from state, the field then keeps showing the previous number. Typing "45" sends 45
      // minutes.
      OutlinedTextField(
        value = uiState.autoReloadTimeout.inWholeMinutes.toString(),
        onValueChange = { text -> text.toLongOrNull()?.let { onAutoReloadTimeoutChange(it.minutes) } },
        label = { Text("Auto Reload Timeout") },
      )
      Row(verticalAlignment = Alignment.CenterVertically) {
        Text("Webview Url anzeigen", modifier = Modifier.weight(1f))
        Switch(checked = uiState.showWebviewUrl, onCheckedChange = onShowWebviewUrlChange)
      }
      Row(verticalAlignment = Alignment.CenterVertically) {
        Text("Testdaten bei Resultatebereich, Team Page", modifier = Modifier.weight(1f))
        Switch(checked = uiState.mockData, onCheckedChange = onMockDataChange)
      }
      Row(verticalAlignment = Alignment.CenterVertically) {
        // The count comes from state. After the reset button calls onClearFullyReadArticleCount,
        // the new number appears only once the view model emits updated state.
        Text("Komplett gelesene Artikel: ${uiState.fullyReadArticleCount}", modifier = Modifier.weight(1f))
        TextButton(onClick = onClearFullyReadArticleCount) {
          Icon(Icons.Filled.Replay, contentDescription = "Zurücksetzen", tint = MaterialTheme.colorScheme.primary)
        }
      }
      // The click is handled in MoreScreen, which navigates to the feature flag route with
      // launchSingleTop.
      TextButton(onClick = onFeatureFlagsClick) {
        Text(stringResource(R.string.feature_flags_title))
      }
    }
  }
}

@Composable
fun ArticleWithCommentsShortCut() {
  val navController = LocalNavController.current

  // The trailing arrow has a null contentDescription, so accessibility services treat it as
  // decoration and read only the headline.
  SubListItem(headline = {
    Text("> Go to Article With Comments...")
  }, modifier = Modifier.clickable {
    // A click pops the current destination off the back stack of the navigation controller taken
    // from LocalNavController.
    navController.popBackStack()
  }, trailing = {
    Icon(Icons.Filled.ArrowForward, contentDescription = null)
  })
}
