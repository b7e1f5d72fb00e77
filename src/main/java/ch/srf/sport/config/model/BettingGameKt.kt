/*
 * Parses a JSON array of betting games from a string. Blank input gives an empty list, and so does
 * any parse failure, which is logged with the raw text.
 */
package ch.srf.sport.config.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import timber.log.Timber
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
val String.bettingGames: List<BettingGame>
    get() {
        return try {
            if (isNotBlank()) {
                // A new Moshi is built on every read of this property. UriAdapter is added because
                // BettingGame.url is a Uri.
                val moshi = Moshi.Builder()
                    .add(UriAdapter())
                    .build()

                val adapter = moshi.adapter<List<BettingGame>>(typeOf<List<BettingGame>>())

                adapter.fromJson(this) ?: emptyList()
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            Timber.e("Error parsing betting games: $this")
            emptyList()
        }
    }
