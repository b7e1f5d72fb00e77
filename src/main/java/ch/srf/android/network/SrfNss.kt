/*
 * Two kinds of SRF namespace-specific strings that each render as colon-joined segments; Meteo
 * puts a fixed "meteo" segment before its lowercased type, for example "meteo:map:7".
 */
package ch.srf.android.network

sealed interface SrfNss : Nss {
    val id: String
    data class Cms(val type: CmsContentType, override val id: String) : SrfNss {
        override fun toString(): String {
            return sequenceOf(type.name.lowercase(), id).filterNotNull().joinToString(":")
        }
    }

    data class Meteo(val type: MeteoContentType, override val id: String) : SrfNss {
        override fun toString(): String {
            return sequenceOf("meteo", type.name.lowercase(), id).filterNotNull().joinToString(":")
        }
    }
}
