/*
 * Picks which template page tab starts selected, and turns a JSON string into a list of
 * SportTemplate. Blank input, JSON null or any parse error falls back to an empty list.
 */
package ch.srf.sport.config.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import timber.log.Timber

/**
 * Returns the index of the first page with isSelected set, or 0 when none is selected or the list
 * is empty. For example, flags [false, true, true] give 1.
 */
val List<SportTemplatePage>.selectedTabIndex: Int
    get() {
        val selectedIndex = indexOfFirst {
            it.isSelected
        }
        if (selectedIndex == -1) {
            return 0
        }
        return selectedIndex
    }

@ExperimentalStdlibApi
val String.sportTemplates: List<SportTemplate>
    get() {
        return try {
            if (isNotBlank()) {
                val adapter = Moshi.Builder().build().adapter<List<SportTemplate>>()
                adapter.fromJson(this) ?: emptyList()
            } else {
                emptyList()
            }
        } catch (ex: Exception) {
            Timber.e("Error parsing sport template config: $this")
            emptyList()
        }
    }
