/*
 * Serializable selection of a menu item, an optional column and a home-as-up flag.
 */
package ch.srf.sport.model

import ch.srf.android.basic.Optional
import java.io.Serializable

data class SelectionModel(val menuItem: MenuItem, val column: Optional<Column>, val isHomeAsUp: Boolean) : Serializable {
    val columns: List<Column>? get() = menuItem.columns

    /**
     * Throws NullPointerException when the menu item has no columns.
     */
    fun requireColumns(): List<Column> = columns ?: throw NullPointerException("columns is null")

    fun hasColumns(): Boolean = menuItem.hasColumns()
}
