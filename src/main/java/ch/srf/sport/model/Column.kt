/*
 * Serializable column with key, label, type, detail URL and flags; @JvmOverloads lets Java callers
 * omit id and isHidden.
 */
package ch.srf.sport.model

import java.io.Serializable

data class Column @JvmOverloads constructor(
        val key: String?,
        val label: String,
        val type: ColumnType,
        var detailUrl: String,
        val isSelectedDefault: Boolean,
        val id: Long = 0,
        val isHidden: Boolean = false
) : Serializable {

    /**
     * Use where a key is required, since a missing key throws here.
     */
    fun requireKey(): String {
        return key ?: throw NullPointerException("key is null")
    }
}
