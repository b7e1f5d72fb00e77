/*
 * Maps a ColumnModel through ColumnsViewModelMapper, which delegates to ColumnViewModelMapper, and
 * checks which fields reach the column. The URL, default flag, hidden flag and key pass through
 * unchanged. The type string is matched to a ColumnType, and a string with no match gives UNKNOWN.
 */
package ch.srf.sport.config.mapper

import ch.srf.sport.config.model.ColumnModel
import ch.srf.sport.model.ColumnType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The older version's column configuration becomes the Column the pager shows.
 */
class ColumnViewModelMapperTest {

    private val mapper = ColumnsViewModelMapper(ColumnViewModelMapper())

    @Test
    fun configuredColumnKeepsItsUrlDefaultFlagAndType() {
        val column = mapper.mapToView(
            ColumnModel("Resultate", "results", "https://cms.example/results", true, "results", isHidden = true)
        )

        assertEquals("https://cms.example/results", column.detailUrl)
        assertTrue(column.isSelectedDefault)
        assertTrue(column.isHidden)
        assertEquals(ColumnType.RESULTS, column.type)
        assertEquals("results", column.requireKey())
    }

    @Test
    fun unknownTypeBecomesUnknownAndHiddenDefaultsToFalse() {
        // Type "podcast" has no ColumnType, the key is null, and isHidden is left to its default,
        // false.
        val column = mapper.mapToView(ColumnModel("Neu", "podcast", "https://cms.example/p", false, null))

        assertEquals(ColumnType.UNKNOWN, column.type)
        assertFalse(column.isSelectedDefault)
        assertFalse(column.isHidden)
    }
}
