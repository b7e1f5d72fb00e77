/*
 * Defines Special, a titled group of Page entries with an image key and a special key, and a
 * String extension that parses JSON into it. Blank input yields null, and so does any exception,
 * which is logged with its message.
 */
package ch.srf.sport.config.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import timber.log.Timber

@JsonClass(generateAdapter = true)
data class Special(val title: String, val titleShort: String?, val imageKey: String, val specialKey: String, val pages: List<Page>)
@ExperimentalStdlibApi
val String.special: Special?
    get() {
        return try {
            if (isNotBlank()) {
                // A new Moshi with UrnResourceAdapter registered is built on every access; nothing
                // is kept between calls.
                val adapter = Moshi.Builder()
                    .add(UrnResourceAdapter())
                    .build().adapter<Special?>()
                adapter.fromJson(this)
            } else {
                null
            }
        } catch (ex: Exception) {
            Timber.e("Error parsing special $this: ${ex.message}")
            null
        }
    }
