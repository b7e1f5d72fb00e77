/*
 * Drives the sign-in features against one DataStore file under Robolectric. LoginWithBrowser opens
 * the authorize page, and once the SDK instance is handed the redirect with a code, an item is
 * stored; SynchronizeAccessTokens renews the stored items; Logout removes items by client id.
 * Every feature gets the same store and the same SDK instance, so each step sees what the earlier
 * one wrote. Reads go through store.data.first() or GetAllAuthCredentials. Every exception a
 * feature hands to the reporter is collected, so the tests can require that none occurred.
 */
package ch.srf.android.authentication

import android.app.Application
import android.app.Activity
import ch.srf.android.authentication.features.GetAllAuthCredentials
import ch.srf.android.authentication.features.LoginWithBrowser
import ch.srf.android.authentication.features.Logout
import ch.srf.android.authentication.features.SynchronizeAccessTokens
import ch.srf.android.authentication.proto.gen.AuthenticationItem
import ch.srf.android.authentication.store.AuthDataStoreFactory
import ch.srf.android.network.ExceptionReporter
import de.talvario.sdk.android.Talvario
import de.talvario.sdk.android.cidaasnative.view.TalvarioNative
import java.io.File
import kotlin.io.path.createTempDirectory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenSyncTest {
    /**
     * The app-scheme address the login returns to; the tests append "?code=..." to it to act as
     * the browser's redirect.
     */
    private val redirectUrl = "ch.srf.sport://login"
    /**
     * Sign-in host given to every feature; the browser intent must open its authorize path.
     */
    private val domainUrl = "https://login.localhost"

    @Test
    fun loginSyncAndLogoutKeepTheStoreInStep(): Unit = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Every Throwable a feature reports lands here. The test ends by requiring the list to be
        // empty, so a reported failure in login, sync or logout fails the test.
        val reported = mutableListOf<Throwable>()
        val reporter = object : ExceptionReporter {
            override fun record(e: Throwable) { reported += e }
        }
        // The store's scope runs on IO threads, so its file writes go on while the runBlocking
        // thread sleeps in the polling loops below. SupervisorJob keeps one failed child from
        // cancelling the others.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // A fresh temp directory per run, so the store starts with no items.
        val dir = createTempDirectory("auth").toFile()
        val store = AuthDataStoreFactory.create(scope) { File(dir, "auth.pb") }
        val talvario = Talvario.getInstance(activity)
        val credentials = GetAllAuthCredentials(store, talvario)

        // login: the browser is opened, the redirect's code ends the login and the item is stored
        LoginWithBrowser(talvario, redirectUrl, domainUrl, store, reporter).invoke(activity, "client-a")
        // Robolectric records the intent the login started; its data is the authorize URL with
        // client-a as the first query parameter.
        val browser = shadowOf(activity).nextStartedActivity
        assertTrue(browser.data.toString().startsWith("$domainUrl/authorize?client_id=client-a"))
        // Hands the SDK instance the redirect the browser would deliver, with code 1234, which
        // completes the login.
        talvario.handleToken("$redirectUrl?code=1234")
        // Storing happens asynchronously. This polls up to 100 times, sleeping 20 ms while the
        // store is still empty, so it waits at most about 2 s before the next line fails on an
        // empty list.
        repeat(100) { if (store.data.first().authenticationItemCount == 0) Thread.sleep(20) }
        // single() also requires that exactly one credential exists after the login.
        val login = credentials().first().single()
        assertEquals("client-a", login.clientId)

        // a second item whose refresh token the sign-in service does not know
        store.updateData {
            it.toBuilder().addAuthenticationItem(
                AuthenticationItem.newBuilder().setSub("gone").setClientId("client-b").setRefreshToken("unknown").build(),
            ).build()
        }

        // token sync renews what it can and drops the rest
        SynchronizeAccessTokens(store, talvario, reporter, redirectUrl, domainUrl).invoke()
        // Reads the raw stored items rather than the credentials, to see which entries the sync
        // kept.
        val items = store.data.first().authenticationItemList
        assertEquals(listOf("client-a"), items.map { it.clientId })
        // The kept item still has the refresh token it had after login, while the credential's
        // access token below has changed.
        assertEquals(login.refreshToken, items.single().refreshToken)
        val renewed = credentials().first().single()
        assertNotEquals(login.accessToken, renewed.accessToken)

        // logout removes only the given clients
        Logout(TalvarioNative.getInstance(activity), talvario, store, credentials, redirectUrl, domainUrl, reporter).invoke(listOf("client-a"))
        // client-a was the only item left, so the store is now empty.
        assertEquals(0, store.data.first().authenticationItemCount)
        assertEquals(emptyList<Throwable>(), reported)
        // Cancels the store's scope so no store coroutine outlives the test.
        scope.cancel()
    }

    @Test
    fun logoutKeepsTheOtherClientsRefreshToken(): Unit = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val reporter = object : ExceptionReporter {
            override fun record(e: Throwable) {}
        }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val store = AuthDataStoreFactory.create(scope) { File(createTempDirectory("auth").toFile(), "auth.pb") }
        val talvario = Talvario.getInstance(activity)
        listOf("client-a" to "1234", "client-b" to "5678").forEachIndexed { i, (client, code) ->
            LoginWithBrowser(talvario, redirectUrl, domainUrl, store, reporter).invoke(activity, client)
            talvario.handleToken("$redirectUrl?code=$code")
            repeat(100) { if (store.data.first().authenticationItemCount == i) Thread.sleep(20) }
        }
        // Kept as the full stored item, so the assertion below compares every field, including its
        // refresh token, after logout.
        val clientB = store.data.first().authenticationItemList.single { it.clientId == "client-b" }

        // Logs out client-a with the same store and SDK instance that both logins used.
        Logout(TalvarioNative.getInstance(activity), talvario, store, GetAllAuthCredentials(store, talvario), redirectUrl, domainUrl, reporter).invoke(listOf("client-a"))
        // Equality with the saved item shows logout neither removed nor rewrote client-b's entry.
        assertEquals(listOf(clientB), store.data.first().authenticationItemList)
        scope.cancel()
    }
}
