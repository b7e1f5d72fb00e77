/*
 * Reads JSON documents from the server-data folder through Moshi adapters made by one plain Moshi
 * instance. It checks the shape of the push settings and that a ranked competitor with no name
 * fails to parse.
 */
package ch.srf.sport.team.swisstxt

import ch.srf.sport.more.push.swisstxt.PushSettingsResponse
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/**
 * The push pickers read the stand-in server's documents through the generated adapters, and a
 * ranked competitor needs its name; these are the rules their screens rest on.
 */
class SwissTxtDocumentsTest {
    private val moshi = Moshi.Builder().build()

    /**
     * The relative path resolves against the process's working directory, so these tests only find
     * their files when run from the folder that holds server-data; a missing file makes readText
     * throw.
     */
    private fun document(path: String) = File("server-data/$path").readText()

    @Test
    fun pushSettingsGiveIncidentsAndContestsWithTheirClubs() {
        val settings = moshi.adapter(PushSettingsResponse::class.java).fromJson(document("push/sports/football.json"))!!
        assertEquals(listOf("start", "goal", "end"), settings.incidents.map { it.key })
        val contest = settings.contests.single()
        assertEquals("super-league", contest.key)
        assertEquals(4, contest.competitors.size)
        // A contest without a competitor list is read with none.
        val bare = moshi.adapter(PushSettingsResponse::class.java)
            .fromJson("""{"incidents":[],"contests":[{"key":"cup","name":"Cup"}]}""")!!
        assertTrue(bare.contests.single().competitors.isEmpty())
    }

    /**
     * Passes only when fromJson throws JsonDataException for an object that has id, shortName and
     * country but no name key.
     */
    @Test(expected = JsonDataException::class)
    fun aRankedCompetitorWithoutNameIsRejected() {
        moshi.adapter(RankedCompetitor::class.java).fromJson("""{"id":"1","shortName":"X","country":"SUI"}""")
    }
}
