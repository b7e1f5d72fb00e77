/*
 * Lets Moshi turn URN strings into UrnResource values and write them back as text. Reading checks
 * for the urn scheme, parses the rest with buildSrgNss, and wraps the result according to its
 * namespace class.
 */
package ch.srf.sport.config.model

import ch.srf.android.network.PlayNss
import ch.srf.android.network.SrfNss
import ch.srf.android.network.SwissTxtNss
import ch.srf.android.network.UrnResource
import ch.srf.android.network.buildSrgNss
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.net.URI
import kotlin.NoWhenBranchMatchedException
import timber.log.Timber

class UrnResourceAdapter {
    @FromJson
    fun fromJson(urnString: String): UrnResource? {
        // Every failure, whether a wrong scheme, a malformed URI or an unmatched namespace, is
        // logged and gives null instead of failing the whole parse.
        return try {
            val uri = URI(urnString)
            if (uri.scheme != "urn") {
                throw IllegalArgumentException("Scheme must be 'urn': $uri")
            }
            val nss = uri.schemeSpecificPart.buildSrgNss()
            val resource = when (nss) {
                is SrfNss.Cms, is SrfNss.Meteo -> UrnResource.Srf(nss as SrfNss)
                is SwissTxtNss.Results, is SwissTxtNss.Live, is SwissTxtNss.Special ->
                    UrnResource.SwissTxt(nss as SwissTxtNss)
                is PlayNss.PlayLivestreamNss, is PlayNss.PlayVideoNss, is PlayNss.PlayAudioNss,
                is PlayNss.SwissTxtPlayVideoNss, is PlayNss.SwissTxtPlayAudioNss -> UrnResource.Play(nss as PlayNss)
                else -> throw NoWhenBranchMatchedException()
            }
            // The resource type follows the namespace, so SRF, SwissTxt and Play resources are all returned.
            resource
        } catch (e: Exception) {
            Timber.e("Error parsing URN: $urnString: ${e.message}")
            null
        }
    }

    @ToJson
    fun toJson(urn: UrnResource): String {
        // Writing relies on UrnResource.toString, so a round trip depends on it producing the URN
        // text.
        return urn.toString()
    }
}
