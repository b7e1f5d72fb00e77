/*
 * SWISSTXT namespace-specific strings for results, live and special content. Each one renders as
 * its lowercased content type followed by its fields, joined by colons. Null optional fields are
 * dropped, so Results("ski", "wc") renders "results:ski:wc".
 */
package ch.srf.android.network

sealed interface SwissTxtNss : Nss {
    data class Results(val sportKey: String, val contestKey: String, val path: String? = null) : SwissTxtNss {
        override fun toString(): String {
            return sequenceOf(SwissTxtContentType.RESULTS.name.lowercase(), sportKey, contestKey, path).filterNotNull().joinToString(":")
        }
    }

    data class Live(val sportKey: String, val liveViewType: String?, val eventId: Long) : SwissTxtNss {
        override fun toString(): String {
            // The event id comes before the view type, the reverse of the constructor order, so
            // Live("ski", "Table", 42) renders "live:ski:42:table", which is the order buildSrgNss
            // reads back.
            return sequenceOf(SwissTxtContentType.LIVE.name.lowercase(), sportKey, eventId.toString(), liveViewType?.lowercase()).filterNotNull().joinToString(":")
        }
    }

    data class Special(val path: String) : SwissTxtNss {
        override fun toString(): String {
            return sequenceOf(SwissTxtContentType.SPECIAL.name.lowercase(), path).filterNotNull().joinToString(":")
        }
    }
}
