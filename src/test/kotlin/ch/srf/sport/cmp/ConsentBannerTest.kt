/*
 * Drives the consent banner through a real consent manager on a Robolectric activity.
 * startWithBanner composes the banner only while shouldCollectConsent emits true. The tests then
 * click the dialogs that the banner and the privacy settings show, and read the manager's flows.
 * The shared MainScope runs the manager's work and is cancelled by each test that builds a
 * manager. Every click is followed by idle, so work posted to the main looper reaches the flows
 * before the assertions read them.
 */
package ch.srf.sport.cmp

import android.app.AlertDialog
import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import ch.srf.android.consentmanagement.ConsentStatus
import ch.srf.android.consentmanagement.TemplateId
import ch.srf.android.consentmanagement.UserCentricsConsentManager
import ch.srf.android.consentmanagement.getConsentEvent
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsOptions
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The consent banner shows while the consent manager says consent is to be collected;
 * accepting all stores the decisions, which the consent manager reports, and the banner goes; the
 * privacy settings open with the decisions and change them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentBannerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Passed to each consent manager; the tests that build one cancel it at their end, so no work
     * outlives the test.
     */
    private val scope = MainScope()

    @Before
    fun services() {
        // Runs before every test, so the property is in place before the test makes any
        // Usercentrics call.
        System.setProperty("usercentrics.settings.file", "server-data/usercentrics-settings.json")
    }

    private fun startWithBanner(): Pair<ComponentActivity, UserCentricsConsentManager> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val consentManager = UserCentricsConsentManager(activity, scope, Usercentrics)
        activity.setContent {
            // Starting from false keeps the banner out of the composition until the manager's flow
            // first reports that consent is to be collected.
            val shouldCollectConsent by consentManager.shouldCollectConsent.collectAsState(false)
            if (shouldCollectConsent) {
                ConsentBanner()
            }
        }
        // Lets the composition run, so the banner's dialog is already showing when the tests look
        // it up.
        compose.waitForIdle()
        return activity to consentManager
    }

    private fun idle() {
        // The looper runs first, so work the click posted to the main thread is done before
        // compose waits for the recomposition it causes.
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
    }

    @Test
    fun bannerShowsWhileConsentIsNeededAndAcceptingAllHidesIt() {
        val (_, consentManager) = startWithBanner()
        val banner = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(banner.isShowing)

        // The positive button is the accept-all action.
        banner.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        assertFalse(banner.isShowing)
        assertFalse(runBlocking { consentManager.shouldCollectConsent.first() })
        // Accepting all is expected to give consent for each TemplateId entry.
        assertEquals(
            TemplateId.entries.associateWith { ConsentStatus.Given },
            runBlocking { consentManager.statusById.first() },
        )
        // Once decided, the banner is not composed again.
        assertEquals(banner, ShadowAlertDialog.getLatestAlertDialog())
        scope.cancel()
    }

    @Test
    fun privacySettingsShowTheDecisionsAndChangeThem() {
        val (activity, consentManager) = startWithBanner()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        showPrivacySettings(activity)
        idle()
        val settings = ShadowAlertDialog.getLatestAlertDialog()
        // One list row per TemplateId entry, and after accepting all the first row must be
        // checked.
        assertEquals(TemplateId.entries.size, settings.listView.count)
        assertTrue(settings.listView.isItemChecked(0))
        // The first service is Mapp (the settings file's order); switching it off and saving denies it.
        shadowOf(settings).clickOnItem(0)
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        val statusById = runBlocking { consentManager.statusById.first() }
        assertEquals(ConsentStatus.Denied, statusById[TemplateId.Mapp])
        // The service left switched on keeps Given.
        assertEquals(ConsentStatus.Given, statusById[TemplateId.Udp])
        // Changing decisions does not bring back the condition that shows the banner.
        assertFalse(runBlocking { consentManager.shouldCollectConsent.first() })
        scope.cancel()
    }

    @Test
    fun failedSetupStillGivesAConsentEventWithoutBanner() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // With an empty settingsId the setup is expected to fail, yet the consent event must still
        // say that no consent is to be collected.
        Usercentrics.initialize(activity, UsercentricsOptions(settingsId = ""))
        // the event is read only after the failure was handled, as a collector busy elsewhere would
        assertFalse(runBlocking { Usercentrics.getConsentEvent().produceIn(this).run { yield(); receive() } }.shouldCollectConsent)
    }
}
