/*
 * Hosts the app's Compose UI inside an Android activity and ties it to MainViewModel. onCreate
 * sets the system bar styles, may show a blocking info dialog taken from the remote config, and
 * then sets the content. MainActivityContent creates the navigation controller, registers
 * destination and new-intent listeners, and gathers state from the view model. Only after an audio
 * media controller exists does it provide all composition locals and draw the navigation content.
 * The lifecycle callbacks launch coroutines for start tracking, token sync, exit tracking and
 * back-press handling, and onDestroy ends any cast session.
 */
package ch.srf.sport

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.core.util.Consumer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import ch.srf.android.LocalPlayer
import ch.srf.android.di.LocalShowWebviewUrl
import ch.srf.android.network.ui.LocalExceptionReporter
import ch.srf.android.network.ui.LocalSrfEnvironment
import ch.srf.android.player.ext.getCastContextOrNull
import ch.srf.android.push.Connect
import ch.srf.android.push.rememberPushPermissionState
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.tracking.service.TrackingService
import ch.srf.android.ui.LocalWindowSizeClass
import ch.srf.android.ui.rememberWindowSizeClass
import ch.srf.android.webview.seo.SeoToAppLinkData
import ch.srf.sport.appinfo.LocalAppInfo
import ch.srf.sport.config.LocalAutoReloadTimeoutDuration
import ch.srf.sport.config.LocalConfigClient
import ch.srf.sport.navigation.DeepLinkLoggingListener
import ch.srf.sport.navigation.LocalNavController
import ch.srf.sport.push.LocalPushPermissionsState
import ch.srf.sport.result.favorite.suggestion.RouteChangeListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.net.URI
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var trackingService: TrackingService

    @Inject
    lateinit var seoToAppLinkData: SeoToAppLinkData

    val viewModel by viewModels<MainViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enable edge-to-edge
        val darkSystemBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
        // The status bar always gets the dark style, so its icons are light, while the navigation
        // bar follows night mode; both stay transparent.
        val defaultSystemBarStyle = if (
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        ) {
            SystemBarStyle.dark(Color.TRANSPARENT)
        } else {
            SystemBarStyle.light(
                Color.TRANSPARENT,
                Color.TRANSPARENT,
            )
        }
        enableEdgeToEdge(darkSystemBarStyle, defaultSystemBarStyle)

        val infoAlert = viewModel.configClient.infoAlert
        // With no alert configured, no dialog appears. The dialog cannot be cancelled, so one of
        // its buttons must close it: the positive one opens the URL and finishes the activity, and
        // the negative one finishes only when quitsApp is set. The content below is still set
        // either way.
        if (infoAlert != null) {
            MaterialAlertDialogBuilder(this, R.style.AlertDialog)
                .setTitle(infoAlert.title)
                .setMessage(infoAlert.message)
                .setCancelable(false)
                .setPositiveButton(infoAlert.openUrlText) { _, _ ->
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(infoAlert.url)
                    startActivity(intent)
                    finish()
                }
                .setNegativeButton(infoAlert.dismissText) { _, _ ->
                    if (infoAlert.quitsApp) {
                        finish()
                    }
                }
                .show()
        }

        // Remote WebView inspection is switched on only in internal builds.
        WebView.setWebContentsDebuggingEnabled(BuildConfig.INTERNAL)

        setContent {
            MainActivityContent()
        }
    }

    @Composable
    private fun MainActivityContent() {
        val navController = rememberNavController()
        // Logs each destination and the deep link that opened it, and counts the visits of the
        // results tab each time it is left for another main tab.
        DisposableEffect(navController) {
            val listeners = listOf(
                DeepLinkLoggingListener(navController),
                RouteChangeListener(Ref.ObjectRef(), viewModel::onAwayFromResultsNavigated),
            )
            // Removing both listeners in onDispose keeps a replaced or disposed controller from
            // holding callbacks into this activity.
            listeners.forEach { navController.addOnDestinationChangedListener(it) }
            onDispose { listeners.forEach { navController.removeOnDestinationChangedListener(it) } }
        }
        val scope = rememberCoroutineScope()
        val player = viewModel.audioMediaController.collectAsStateWithLifecycle()
        val appInfo = viewModel.appInfo.collectAsStateWithLifecycle()
        // Thirty minutes until the auto-reload setting emits its first value
        val autoReloadTimeout = viewModel.getAutoReloadTimeout().collectAsStateWithLifecycle(30.minutes)
        val isOnline = viewModel.networkMonitor.isOnline
        val showWebviewUrl = viewModel.commonPreferencesRepository.showWebviewUrl.collectAsStateWithLifecycle(false)
        val pushPermissionsState = rememberPushPermissionState()
        viewModel.pushPermission.Connect(pushPermissionsState)

        // Intents arriving while running are either login redirects or deep links
        DisposableEffect(navController) {
            val listener = Consumer<Intent> { newIntent ->
                val data = newIntent.data
                Timber.d("onNewIntent: $data")
                // A missing query makes the safe call yield null, which is not true, so only URIs
                // whose query contains the wt_mc marker are tracked.
                if (data != null && data.query?.contains("wt_mc") == true) {
                    viewModel.trackWtMc(data)
                }
                val loginRedirectUrl = URI(
                    getString(R.string.login_redirect_scheme),
                    getString(R.string.login_redirect_host),
                    null,
                    null,
                ).toString()
                // The login check runs first, so token redirects never reach deep-link handling. A
                // null data turns into the string "null" and falls through to the else branch,
                // where the null check stops the app-link fallback.
                if (data.toString().startsWith(loginRedirectUrl)) {
                    newIntent.dataString?.let { viewModel.handleNewToken(it) }
                } else if (!navController.handleDeepLink(newIntent) && data != null) {
                    // The scope belongs to this composition, so a pending app-link navigation is
                    // cancelled if the content leaves the composition.
                    scope.launch {
                        navigateToAppLink(data, navController)
                    }
                }
            }
            addOnNewIntentListener(listener)
            onDispose {
                removeOnNewIntentListener(listener)
            }
        }

        val currentPlayer = player.value
        // Until the media controller is emitted, nothing is drawn, because LocalPlayer needs a
        // non-null player.
        if (currentPlayer != null) {
            CompositionLocalProvider(
                LocalNavController provides navController,
                LocalAppInfo provides appInfo.value,
                LocalTrackingService provides viewModel.trackingService,
                LocalPushPermissionsState provides pushPermissionsState,
                LocalExceptionReporter provides viewModel.exceptionReporter,
                LocalConfigClient provides viewModel.configClient,
                LocalAutoReloadTimeoutDuration provides if (BuildConfig.INTERNAL) {
                    // Only internal builds let the stored setting override the timeout; all other
                    // builds use the configured value.
                    autoReloadTimeout.value
                } else {
                    viewModel.configClient.autoReloadTimeout
                },
                LocalIsOnline provides isOnline,
                LocalShowWebviewUrl provides (showWebviewUrl.value && BuildConfig.INTERNAL),
                LocalPlayer provides currentPlayer,
                LocalWindowSizeClass provides rememberWindowSizeClass(),
                LocalSrfEnvironment provides viewModel.srfEnvironment,
            ) {
                MainActivityNavigationContent(navController, this@MainActivity)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later reads of intent see the latest one;
        // super.onNewIntent has already passed it to the listener registered in
        // MainActivityContent.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // The start tracking runs on every resume, but only when the application is a
        // SportApplication.
        if (application is SportApplication) {
            lifecycleScope.launch {
                trackColdStart(application)
            }
        }
        lifecycleScope.launch {
            // Token sync is launched on each resume, separately from the tracking coroutine.
            syncAccessTokens()
        }
    }

    override fun onDestroy() {
        // Passing true stops casting on the receiver as well; with no cast context available,
        // nothing is ended.
        getCastContextOrNull(this, viewModel.exceptionReporter)?.sessionManager?.endCurrentSession(true)
        super.onDestroy()
    }

    override fun onStop() {
        // The exit event is launched before super.onStop, and lifecycleScope keeps running through
        // the stopped state until destruction.
        lifecycleScope.launch {
            trackExitEvent()
        }
        super.onStop()
    }

    override fun onBackPressed() {
        // The coroutine is not awaited, so the default back handling in super runs at once,
        // alongside it.
        lifecycleScope.launch {
            mainActivityOnBackPressed()
        }
        super.onBackPressed()
    }
}
