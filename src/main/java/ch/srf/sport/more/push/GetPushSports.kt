/*
 * Returns the entries from the German push sport list whose key is exactly "football" or "hockey",
 * in the order the response gives them.
 */
package ch.srf.sport.more.push

import ch.srf.android.network.ExceptionReporter
import ch.srf.sport.more.push.swisstxt.PushApi
import ch.srf.sport.more.push.swisstxt.PushSport
import java.util.concurrent.CancellationException
import javax.inject.Inject

class GetPushSports @Inject constructor(
    private val pushApi: PushApi,
    private val exceptionReporter: ExceptionReporter
) {
    suspend operator fun invoke(): List<PushSport> {
        try {
            val response = pushApi.sports(lang = "de")
            // A failed response or a null body gives an empty list. Exceptions other than
            // cancellation are reported and then rethrown to the caller.
            return when {
                !response.isSuccessful -> listOf()
                else -> response.body()
                    ?.filter { it.key.equals("football") || it.key.equals("hockey") }
                    .orEmpty()
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            exceptionReporter.record(ex)
            throw ex
        }
    }
}
