/*
 * Turns the auto-reload timeout into a flow of Duration values. When isDebug is set, it reads the
 * developer override from the common preferences. Otherwise it reads the injected integer flow,
 * taken as seconds.
 */
package ch.srf.android.data.autoreload

import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetAutoReloadTimeout @Inject constructor(
    private val autoReloadTimeoutFlow: Flow<Int>,
    private val commonPreferencesRepository: CommonPreferencesRepository,
    private val isDebug: Boolean
) {
    /**
     * The branch is picked on each call. In the non-debug path, an emitted 90 becomes a 90-second
     * Duration.
     */
    operator fun invoke(): Flow<Duration> =
        if (isDebug) commonPreferencesRepository.devAutoReloadTimeoutFlow
        else autoReloadTimeoutFlow.map { it.toDuration(DurationUnit.SECONDS) }
}
