package ch.srf.android.network

import java.io.Serializable

/**
 * Subtypes must stay Serializable-compatible because the interface extends Serializable.
 */
sealed interface UrnResource : Serializable {
    val nss: Nss
    data class Srf(override val nss: SrfNss) : UrnResource {
        override fun toString(): String {
            // The prefix comes from SwissTxtBu.SRF, giving "srf".
            return toString(SwissTxtBu.SRF.name.lowercase(), nss)
        }
    }

    data class Play(override val nss: PlayNss) : UrnResource {
        override fun toString(): String {
            // A null prefix is passed, so the prefix rule of the shared toString applies here.
            return toString(null, nss)
        }
    }

    data class SwissTxt(override val nss: SwissTxtNss) : UrnResource {
        override fun toString(): String {
            // The literal lowercases to "swisstxt", used as the prefix.
            return toString("SWISSTXT".lowercase(), nss)
        }
    }
}
