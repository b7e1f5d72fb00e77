// Stand-in for the maker's player library (not served): its debug log, to android.util.Log.
package ch.alririo.pillarbox.player.utils

import android.util.Log

object DebugLogger {
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }
}
