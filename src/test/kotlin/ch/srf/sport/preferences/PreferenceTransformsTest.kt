/*
 * Checks the transforms over the SportUserPreferences proto and its data store serializer. Each
 * transform takes a preferences value and returns a changed copy, so the tests chain them from the
 * proto's default instance and check that only the intended field moved. The serializer test
 * writes a value and reads it back. It also checks what an empty stream and bytes that are no
 * valid proto give.
 */
package ch.srf.sport.preferences

import androidx.datastore.core.CorruptionException
import ch.srf.sport.preferences.proto.gen.GameUpdate
import ch.srf.sport.preferences.proto.gen.GameUpdates
import ch.srf.sport.preferences.proto.gen.PushSettings
import ch.srf.sport.preferences.proto.gen.SportUserPreferences
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class PreferenceTransformsTest {
    /**
     * The proto's default instance: every counter is 0 and every switch is off.
     */
    private val empty = SportUserPreferences.getDefaultInstance()

    @Test
    fun favouritesSuggestionCountersCountUpResetAndDisable() {
        val twice = increaseNumberOfResultsVisitsSinceLastDismissalTransform(
            increaseNumberOfResultsVisitsSinceLastDismissalTransform(empty)
        )
        // Two visits counted from 0 give 2.
        assertEquals(2, twice.favoritesSuggestion.numberOfVisitsSinceLastDismissal)

        // The reset runs first, then one dismissal is counted: visits go from 2 to 0, dismissals
        // from 0 to 1.
        val dismissed = increaseNumberOfDismissalsForFavoritesSuggestionTransform(
            resetResultsVisitsSinceLastDismissalTransform(twice)
        )
        assertEquals(0, dismissed.favoritesSuggestion.numberOfVisitsSinceLastDismissal)
        assertEquals(1, dismissed.favoritesSuggestion.numberOfDismissals)

        // Disabling the suggestion sets the dismissals to 3 whatever they were.
        assertEquals(3, setNumberOfDismissalsForFavoritesSuggestionTransform(dismissed).favoritesSuggestion.numberOfDismissals)
    }

    @Test
    fun articleCountAndSwitchesChangeOnlyTheirOwnField() {
        val read = increaseFullyReadArticleCountTransform(increaseFullyReadArticleCountTransform(empty))
        assertEquals(2, read.inAppRatingMetrics.fullyReadArticleCount)
        // Clearing sets the count from 2 back to 0.
        assertEquals(0, clearFullyReadArticleCountTransform(read).inAppRatingMetrics.fullyReadArticleCount)

        val dev = setPlayerDebugViewTransform(setMockDataTransform(empty, true), true)
        assertTrue(dev.devSettings.mockData)
        // Turning mock data off leaves the debug view switch as it was.
        assertTrue(setMockDataTransform(dev, false).devSettings.playerDebugView)

        // Sport push on, then game updates off: the second transform keeps the field the first one
        // set.
        val push = setGameUpdatesPushTransform(setSportPushTransform(empty, true), false)
        assertTrue(push.pushSettings.sportPushEnabled)
        assertFalse(push.pushSettings.gameUpdatesPushEnabled)
    }

    @Test
    fun deletingAGameUpdateKeepsTheOtherClubs() {
        // The game update settings of one football club, with a single selected goal update.
        fun club(id: String) = GameUpdates.newBuilder().setSportKey("football").setClubId(id)
            .addGameUpdateType(GameUpdate.newBuilder().setKey("goal").setSelected(true).build()).build()
        val prefs = empty.toBuilder().setPushSettings(
            PushSettings.newBuilder().setSportPushEnabled(true)
                .addAllGameUpdatesSettings(listOf(club("1"), club("2")))
        ).build()

        // Deleting club 1 of [1, 2] keeps only 2, and the sport switch stays on.
        val after = deleteGameUpdateTransform(prefs, "1").pushSettings
        assertEquals(listOf("2"), after.gameUpdatesSettingsList.map { it.clubId })
        assertTrue(after.sportPushEnabled)
        // An unknown club ID deletes nothing: both entries remain.
        assertEquals(2, deleteGameUpdateTransform(prefs, "unknown").pushSettings.gameUpdatesSettingsCount)
    }

    @Test
    fun serializerRoundTripsAndRejectsCorruptData() = runBlocking {
        // Article count 1 and mock data on, so the bytes written differ from those of the
        // defaults.
        val prefs = setMockDataTransform(increaseFullyReadArticleCountTransform(empty), true)
        val out = ByteArrayOutputStream()
        SportUserPreferencesSerializer.writeTo(prefs, out)
        assertEquals(prefs, SportUserPreferencesSerializer.readFrom(ByteArrayInputStream(out.toByteArray())))

        // An empty file reads as the defaults; bytes that are no proto are a corruption.
        assertEquals(empty, SportUserPreferencesSerializer.readFrom(ByteArrayInputStream(ByteArray(0))))
        assertThrows(CorruptionException::class.java) {
            // Needs its own runBlocking because assertThrows takes a plain block that cannot
            // suspend.
            runBlocking { SportUserPreferencesSerializer.readFrom(ByteArrayInputStream(byteArrayOf(0x0a, 0x7f, 0x01))) }
        }
        // Makes the runBlocking body return Unit rather than the exception assertThrows returns,
        // as a JUnit test method must return nothing.
        Unit
    }
}
