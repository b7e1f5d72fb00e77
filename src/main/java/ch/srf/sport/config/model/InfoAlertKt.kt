/*
 * Parses one info alert from a string. Blank input gives null without any parsing, and any
 * exception during parsing is logged with the raw text and also gives null.
 */
package ch.srf.sport.config.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import timber.log.Timber
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
val String.infoAlert: InfoAlert?
    get() {
        return try {
            this.takeIf { it.isNotBlank() }?.let {
                val moshi = Moshi.Builder().build()
                val adapter = moshi.adapter<InfoAlert?>(typeOf<InfoAlert?>())

                adapter.fromJson(this)
            }
        } catch (e: Exception) {
            Timber.e("Error parsing info alert: $this")
            null
        }
    }
