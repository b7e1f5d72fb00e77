// Stand-in for the maker's player library (not served): a media composition's block reason as a load error.
package ch.alririo.pillarbox.core.business.exception

import java.io.IOException
import kotlinx.datetime.Instant

sealed class BlockReasonException(message: String) : IOException(message) {
    /** The media is not available before [instant]. */
    class StartDate(val instant: Instant?) : BlockReasonException("STARTDATE")

    /** Any other block reason of the integration layer (ENDDATE, GEOBLOCK, LEGAL, …). */
    class Other(val reason: String) : BlockReasonException(reason)
}
