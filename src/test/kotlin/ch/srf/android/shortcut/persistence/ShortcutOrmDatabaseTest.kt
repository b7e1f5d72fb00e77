/*
 * Exercises the measurement table of OrmDatabase. Enter and leave rows are written through
 * measure, and the count, first-visit and longest-visit queries read them back per content type.
 * Srf.Configuration must be initialised before an OrmDatabase is built, so setUp does both, in
 * that order, for every test.
 */
package ch.srf.android.shortcut.persistence

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.Srf
import ch.srf.android.shortcut.entity.Measurement
import ch.srf.sport.BuildConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The shortcut measurements in their ormlite table: visits counted and timed per content type
 * through parameterised queries.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShortcutOrmDatabaseTest {

    private lateinit var db: OrmDatabase

    @Before
    fun setUp() {
        Srf.Configuration.init(ApplicationProvider.getApplicationContext(), BuildConfig::class.java)
        db = OrmDatabase()
    }

    /**
     * An enter row uses the content id for its first two fields and Landingpage as the default
     * type; measure returns the stored measurement, which later calls reuse.
     */
    private fun enter(contentId: String, type: String = "Landingpage") =
        db.measure(Measurement(contentId, contentId, type, null, Measurement.Type.ENTER))

    /**
     * A leave row is built from its enter measurement, which is what ties the two together when
     * visit times are summed.
     */
    private fun leave(enter: Measurement) = db.measure(Measurement(enter, Measurement.Type.LEAVE))

    @Test
    fun visitsAreCountedPerContentTypeWithoutTheirLeaveRows() {
        val football = enter("football")
        enter("tennis")
        enter("clip", "Video")
        leave(football)

        // Two Landingpage enters count as two visits, and the leave row of football adds none.
        assertEquals(2, db.countVisits("Landingpage"))
        assertEquals(1, db.countVisits("Video"))
        // the content type is a parameter, not SQL
        assertEquals(0, db.countVisits("x' OR '1'='1"))
    }

    @Test
    fun firstVisitIsTheEarliestEnterOfTheType() {
        assertNull(db.findFirstVisit("Landingpage"))
        val first = enter("football")
        // The sleep makes the second enter's creation time strictly later, so the earliest one is
        // unambiguous.
        Thread.sleep(20)
        enter("tennis")

        // findFirstVisit returns the createdAt of the earliest enter of the type, and null when
        // the type has none.
        assertEquals(first.createdAt, db.findFirstVisit("Landingpage"))
    }

    @Test
    fun longestVisitedContentSumsTheTimeOfItsLeftVisits() {
        // the short visit lies within the long one, so the order holds however long each write takes
        val longVisit = enter("football")
        val shortVisit = enter("tennis")
        // Without any leave row, no visit has a length yet, so there is no longest visit.
        assertNull(db.findLongestVisitedMeasurement("Landingpage"))

        // The sleeps space the leaves: tennis is left about 20 ms after its enter and football
        // about 40 ms after its own, so football's summed time is the larger.
        Thread.sleep(20)
        leave(shortVisit)
        Thread.sleep(20)
        leave(longVisit)
        // a later visit of the short-visited content, not left: it adds nothing
        enter("tennis")

        // The later tennis enter has no leave, so tennis keeps only its 20 ms visit and football
        // still comes first.
        assertEquals("football", db.findLongestVisitedMeasurement("Landingpage")!!.contentId)
        // No Video rows exist, so the query has nothing to return.
        assertNull(db.findLongestVisitedMeasurement("Video"))
    }
}
