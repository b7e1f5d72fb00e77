/*
 * Fetches one day's programme events from DefaultApi and maps each response item into a
 * Teaser.Epg. Any failure other than cancellation is recorded with ExceptionReporter and rethrown,
 * so callers still receive it. Day.api gives the value the endpoint expects.
 */
package ch.srf.sport.epg

import ch.srf.android.network.ExceptionReporter
import ch.srf.android.network.UrnResource
import ch.srf.android.network.parseBody
import ch.srf.sport.epg.api.DefaultApi
import ch.srf.sport.epg.model.EpgGetEpgEvents200ResponseInner
import ch.srf.sport.model.Channel
import ch.srf.sport.model.EventRemark
import ch.srf.sport.model.EventSubTitle
import ch.srf.sport.model.EventTitle
import ch.srf.sport.model.Teaser
import java.net.URI
import java.time.ZoneId
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.inject.Inject

internal class GetEpgEvents @Inject constructor(
    private val epgApi: DefaultApi,
    private val exceptionReporter: ExceptionReporter
) {

    suspend operator fun invoke(day: Day): List<Teaser.Epg> = try {
        epgApi.getEpgEvents(day.api).parseBody()
            .map { it.toEpgEvent() }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        exceptionReporter.record(e)
        throw e
    }
}

internal val Day.api: String
    get() = when (this) {
        Day.YESTERDAY -> "yesterday"
        Day.TODAY -> "today"
        Day.TOMORROW -> "tomorrow"
    }

private fun EpgGetEpgEvents200ResponseInner.toEpgEvent(): Teaser.Epg {
    // An unknown channel string throws IllegalStateException, which fails the whole day's list and
    // is reported by invoke.
    val channel = checkNotNull(
        when (channel) {
            "srf-info" -> Channel.SrfInfo
            "srf-1" -> Channel.Srf1
            "srf-2" -> Channel.Srf2
            else -> null
        }
    ) { "Unknown channel: $channel" }
    return Teaser.Epg(
        channel,
        date.atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime(),
        endDate.atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime(),
        EventTitle(title),
        null,
        subTitle?.let { EventSubTitle(it) },
        assetId?.let(UUID::fromString),
        vodUrn?.let { UrnResource.from(URI(it)) as UrnResource.Play },
        remark?.let { EventRemark(it) },
    )
}
