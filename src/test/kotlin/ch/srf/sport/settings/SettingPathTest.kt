/*
 * Exercises Setting.Path as a mutable sequence of name:value tokens. It adds tokens at both ends,
 * reads names and values by index, takes a sub-path, and pops tokens until the path is empty.
 */
package ch.srf.sport.settings

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The breadcrumb of a push setting: "name:value" tokens joined by ">".
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingPathTest {

    @Test
    fun tokensAreAddedAtBothEndsAndReadBack() {
        val path = Setting.Path("sport:football")
        path.append("contest", "super-league")
        // prepend takes an Int value, which appears as the text "1" in the path.
        path.prepend("root", 1)

        assertEquals("root:1>sport:football>contest:super-league", path.toString())
        assertEquals("sport", path.getElementNameAt(1))
        assertEquals("super-league", path.getElementValueAt(2))
        // getSubPath(1) drops the tokens before index 1.
        assertEquals("sport:football>contest:super-league", path.getSubPath(1).toString())
    }

    @Test
    fun nameKeepsItsColonsAndPopEmptiesThePath() {
        val path = Setting.Path("a:b:1")
        // The name is everything before the last colon, so "a:b:1" splits into the name "a:b" and
        // the value "1".
        assertEquals("a:b", path.getElementNameAt(0))
        assertEquals("1", path.getElementValueAt(0))

        assertEquals("a:b:1", path.pop())
        assertEquals(0, path.length)
        // pop on an empty path returns null instead of throwing.
        assertNull(path.pop())
    }
}
