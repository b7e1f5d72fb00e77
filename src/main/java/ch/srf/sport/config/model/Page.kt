/*
 * Describes a page by its title, an optional urn and an isLight flag that defaults to false, and
 * parses a JSON array of such pages from a string.
 */
package ch.srf.sport.config.model

import ch.srf.android.network.UrnResource
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import timber.log.Timber

@JsonClass(generateAdapter = true)
data class Page(
    val title: String,
    val urn: UrnResource?,
    val isLight: Boolean = false,
)

@ExperimentalStdlibApi
val String.pages: List<Page>
    get() {
        return try {
            if (isNotBlank()) {
                // UrnResourceAdapter is registered because Page.urn is a UrnResource. Blank input
                // or any failure gives an empty list, and a failure is logged with the exception
                // message.
                val adapter = Moshi.Builder()
                    .add(UrnResourceAdapter())
                    .build().adapter<List<Page>>()
                adapter.fromJson(this) ?: emptyList()
            } else {
                emptyList()
            }
        } catch (ex: Exception) {
            Timber.e("Error parsing pages: $this: ${ex.message}")
            emptyList()
        }
    }
