/*
 * Searches an Algolia index for articles tagged with the Sport portal and the Super League rubric
 * that match a query, and turns each hit into an article teaser. Each call to GetNews builds a
 * search client from configuration values, runs one search with fixed filters and closes the HTTP
 * client afterwards. getArticleTeaser then maps each hit and drops those that lack required
 * fields. Any failure along the way is reported and yields an empty list.
 */
package ch.srf.sport.team

import ch.srf.android.network.ExceptionReporter
import ch.srf.android.network.UrnResource
import ch.srf.android.network.toUrnResource
import ch.srf.android.teaser.model.MediaIcon
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.model.TeaserImageSource
import ch.srf.android.teaser.model.TeaserKicker
import ch.srf.android.teaser.model.TeaserLead
import ch.srf.android.teaser.model.TeaserPublicationDate
import ch.srf.android.teaser.model.TeaserTitle
import ch.srf.sport.config.ConfigClient

import com.algolia.client.api.SearchClient
import com.algolia.client.configuration.ClientOptions
import com.algolia.client.model.search.Hit
import com.algolia.client.model.search.SearchParamsObject
import com.algolia.client.transport.internal.KtorRequester

import io.ktor.client.plugins.logging.LogLevel

import java.net.URI
import java.time.OffsetDateTime

import javax.inject.Inject

import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class GetNews @Inject constructor(
    private val configClient: ConfigClient,
    private val exceptionReporter: ExceptionReporter,
) {

    suspend operator fun invoke(queryString: String): List<Teaser.Article> {
        try {
            val client = SearchClient(
                appId = configClient.algoliaAppID,
                apiKey = configClient.algoliaApiKey,
                options = ClientOptions(logLevel = LogLevel.ALL),
            )

            // Joined below, these give the filter string portal.name:"Sport" AND
            // rubrics.name:"Super League", so a hit must match both.
            val facetFilters = listOf(
                "portal.name:\"Sport\"",
                "rubrics.name:\"Super League\"",
            )

            // The client's HTTP client is closed once the search is done, whether or not it
            // succeeded, so its connections and threads do not outlive the call.
            val response = (client.requester as KtorRequester).httpClient.use {
                client.searchSingleIndex(
                    indexName = configClient.algoliaIndexName,
                    searchParams = SearchParamsObject(
                        query = queryString,
                        filters = facetFilters.joinToString(separator = " AND "),
                    ),
                )
            }

            // Hits that yield null are dropped, so the list can be shorter than the hits, or
            // empty.
            return response.hits.mapNotNull { it.getArticleTeaser() }
        } catch (cause: Throwable) {
            // Failures from client setup, the search or mapping any hit end up here, so callers
            // see the same empty list as for a search with no matches.
            exceptionReporter.record(cause)
            return emptyList()
        }
    }
}

/**
 * Each lookup is null when the key is absent or holds JSON null; a non-primitive value makes
 * jsonPrimitive throw instead.
 */
fun Hit.getArticleTeaser(): Teaser.Article? {
    val urnValue = additionalProperties?.get("urn")?.jsonPrimitive?.contentOrNull
    val headline = additionalProperties?.get("headline")?.jsonPrimitive?.contentOrNull
    val lead = additionalProperties?.get("lead")?.jsonPrimitive?.contentOrNull
    val kicker = additionalProperties?.get("kicker")?.jsonPrimitive?.contentOrNull
    val mediaType = additionalProperties?.get("mediaIcon")?.jsonObject?.get("icon")?.jsonPrimitive?.contentOrNull
    val teaserImage = additionalProperties?.get("teaserImage")?.jsonPrimitive?.contentOrNull
    val publicationDate = additionalProperties?.get("publishedAt")?.jsonPrimitive?.contentOrNull

    // Only urn, headline, lead, kicker and teaserImage are required; mediaIcon and publishedAt may
    // be missing.
    if (urnValue != null && headline != null && lead != null && kicker != null && teaserImage != null) {
        val urn = URI(urnValue).toUrnResource<UrnResource.Srf>()

        // The single teaserImage URI serves for all three image sizes.
        return Teaser.Article(
            urn = urn,
            title = TeaserTitle(headline),
            lead = TeaserLead(lead),
            kicker = TeaserKicker(kicker),
            imageSource = TeaserImageSource(
                square = URI(teaserImage),
                small = URI(teaserImage),
                large = URI(teaserImage),
            ),
            publicationDate = publicationDate?.let {
                // A value that is not an ISO-8601 offset date-time throws here, and invoke then
                // returns an empty list for the whole search.
                TeaserPublicationDate(OffsetDateTime.parse(it))
            },
            mediaIcon = when (mediaType) {
                "audio" -> MediaIcon.Audio
                "video" -> MediaIcon.Video
                else -> MediaIcon.None
            },
            false,
        )
    }
    // Missing any required field yields null, which invoke's mapNotNull skips.
    return null
}
