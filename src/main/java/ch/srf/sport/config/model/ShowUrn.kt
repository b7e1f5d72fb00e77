/*
 * Parses a string holding a JSON array of strings into a list. Blank input, a JSON null or any
 * parse failure gives an empty list, and a failure is also logged with the raw string.
 */
package ch.srf.sport.config.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import timber.log.Timber

@ExperimentalStdlibApi
val String.showUrns: List<String>
    get() {
        return try {
            if (isNotBlank()) {
                val adapter = Moshi.Builder().build().adapter<List<String>>()
                adapter.fromJson(this) ?: emptyList()
            } else {
                emptyList()
            }
        } catch (ex: Exception) {
            Timber.e("Error parsing show urns: $this")
            emptyList()
        }
    }
