/*
 * Builds a JsonValue from a selected key and a list of push competitors. It checks that keys,
 * names and the selection are kept, that toString and from round-trip to an equal value, and that
 * removing the selected key clears the selection.
 */
package ch.srf.sport.settings.json

import ch.srf.sport.model.push.PushCompetitor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The JSON value of a push setting, built from the push configuration's pairs.
 */
class JsonValueTest {

    /**
     * JUnit creates a new test instance for every test, so a removal in one test does not affect
     * the others.
     */
    private val value = JsonValue.build(
        "fcb",
        listOf(PushCompetitor("fcb", "FC Basel"), PushCompetitor("yb", "Young Boys"))
    )

    @Test
    fun builtFromPushPairsKeepsKeysNamesAndSelection() {
        assertEquals(listOf("fcb", "yb"), value.values.map { it.key })
        assertEquals(listOf("FC Basel", "Young Boys"), value.values.map { it.name })
        assertEquals("FC Basel", value.findSelectedItem()?.name)
        assertEquals(value, JsonValue.from(value.toString()))
    }

    @Test
    fun removingTheSelectedKeyClearsTheSelection() {
        assertTrue(value.removeValue("fcb"))
        // Once its key is gone, the selection becomes the empty string.
        assertEquals("", value.selected)
        assertNull(value.findSelectedItem())
        // A second removal of the same key returns false.
        assertFalse(value.removeValue("fcb"))
    }
}
