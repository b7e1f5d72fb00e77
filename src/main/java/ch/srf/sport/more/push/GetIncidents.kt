/*
 * Fetches a contest's push incidents from PushApi, always asking for German, and returns them as a
 * plain list.
 */
package ch.srf.sport.more.push

import ch.srf.android.network.ExceptionReporter
import ch.srf.sport.more.push.swisstxt.PushApi
import ch.srf.sport.more.push.swisstxt.PushIncident
import java.util.concurrent.CancellationException
import javax.inject.Inject

class GetIncidents @Inject constructor(
    val pushApi: PushApi,
    val exceptionReporter: ExceptionReporter
) {

    suspend operator fun invoke(
        contestId: String,
    ): List<PushIncident> = try {
        val response = pushApi.settings(
            contestId,
            "de",
        )

        // Both an unsuccessful HTTP status and a missing body end up as an empty list, so callers
        // cannot tell these apart from a contest with no incidents.
        val incidents = if (response.isSuccessful) {
            response.body()?.incidents
        } else null
        incidents.orEmpty()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Every other failure is recorded and then rethrown, so callers still see the exception.
        exceptionReporter.record(e)
        throw e
    }

}
