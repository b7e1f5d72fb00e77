/*
 * Describes one app menu entry and the Columns it can show. Column lookups treat a null or empty
 * columns list as "no column" and wrap the result in Optional. The default column is the first one
 * flagged isSelectedDefault, or else the first column. The entry is Serializable and builds its
 * accessibility text from its checked state, unless an external app is attached.
 */
package ch.srf.sport.model

import android.content.Context
import ch.srf.android.basic.Optional
import ch.srf.android.eco.entity.ExternalApp
import ch.srf.sport.R
import ch.srf.sport.accessbility.DynamicContentDescription
import java.io.Serializable

/**
 * Menu entry of the app's content, holding the [Column]s shown for it.
 */
data class MenuItem @JvmOverloads constructor (
    val label: String? = null,
    val tabLabel: String? = null,
    val key: String,
    val sportKey: String? = null,
    val columns: List<Column>? = ArrayList(),
    val tapToReload: Boolean = false,
    val url: String? = "",
    val imageKey: String? = null,
    var offlineUrl: String? = null,
    var defaultItem: Boolean = false,
    var externalApp: ExternalApp? = null,
    var isChecked: Boolean = false,
    var clickable: Boolean = true,
    var hidden: Boolean = false,
) : Serializable, DynamicContentDescription {

    /**
     * A null list and an empty list both count as having no columns.
     */
    fun hasColumns(): Boolean {
        return columns?.isNotEmpty() == true
    }

    override fun getContentDescription(context: Context): String {
        val active = if (isChecked) context.getString(R.string.active) else context.getString(R.string.inactive)

        // When externalApp is non-null, the method returns from inside run. The label-and-state
        // text is then built only for items without one.
        externalApp?.run {
            return getContentDescription(context)
        }

        // A null label is formatted as "null", so a checked item with label "Live" gives "Live "
        // followed by the active string.
        return String.format("%s %s", label, active)
    }

    fun findColumn(key: String): Optional<Column> {
        return Optional.ofNullable(columns?.firstOrNull { it.key == key })
    }

    /**
     * A flagged default wins over position: with columns [A, B(default)] this yields B, and with
     * [A, B] it yields A.
     */
    fun findDefaultOrFirstColumn(): Optional<Column> {
        val defaultColumn = columns?.firstOrNull { it.isSelectedDefault }
        val firstColumn = columns?.firstOrNull()
        return Optional.ofNullable(defaultColumn ?: firstColumn)
    }

    /**
     * This compares against the same default-or-first rule, so with no flagged default the first
     * column counts as default.
     */
    fun isDefaultColumn(column: Column): Boolean {
        return findDefaultOrFirstColumn().match(column)
    }
}
