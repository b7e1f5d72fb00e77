package ch.srf.sport.result

import ch.srf.android.network.ExceptionReporter
import ch.srf.android.network.parseBody
import ch.srf.sport.sport.api.NavigationApi
import ch.srf.sport.sport.model.SportSwisstxtSportServiceBackendModelEnumsLanguage
import coil3.toTopLevelItem
import java.util.concurrent.CancellationException
import javax.inject.Inject

class GetSportNavigation @Inject constructor(
    private val navigationApi: NavigationApi,
    private val exceptionReporter: ExceptionReporter
) {

    suspend operator fun invoke() = try {
        navigationApi
            .navigationGet(SportSwisstxtSportServiceBackendModelEnumsLanguage.DE, null)
            .parseBody()
            .map { it.toTopLevelItem() }
    } catch (e: CancellationException) {
        // Cancellation is rethrown unreported; without this earlier catch, the Exception branch
        // below would record it.
        throw e
    } catch (e: Exception) {
        // Other failures are recorded, then still rethrown to the caller.
        exceptionReporter.record(e)
        throw e
    }
}
