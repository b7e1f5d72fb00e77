/*
 * Variants of the namespace-specific part of a Play URN, each exposing an `id`. Each `toString`
 * joins lowercased segments with ":" and drops null optional segments through `listOfNotNull`.
 * Because of that, the string form depends on which variant is used, not just on the `id`.
 */
package ch.srf.android.network

sealed interface PlayNss : Nss {
    val id: String

    data class PlayVideoNss(
        val nid: NID,
        val subType: PlaySubContentType?,
        override val id: String
    ) : PlayNss {
        /**
         * PlayVideoNss(SRF, CLIP, "123") gives "srf:video:clip:123". With a null subType it gives
         * "srf:video:123".
         */
        override fun toString() = listOfNotNull(
            nid.name.lowercase(),
            PlayContentType.VIDEO.name.lowercase(),
            subType?.name?.lowercase(),
            id
        ).joinToString(":")
    }

    data class PlayAudioNss(
        val nid: NID,
        val subType: PlaySubContentType?,
        override val id: String
    ) : PlayNss {
        override fun toString() = listOfNotNull(
            nid.name.lowercase(),
            PlayContentType.AUDIO.name.lowercase(),
            subType?.name?.lowercase(),
            id
        ).joinToString(":")
    }

    data class PlayLivestreamNss(
        val nid: NID,
        val type: PlayContentType,
        val subType: PlaySubContentType?,
        override val id: String
    ) : PlayNss {
        /**
         * An extra fixed segment comes before the type. For example, RTS, AUDIO, null, "42" gives
         * "rts:scheduled_livestream:audio:42".
         */
        override fun toString() = listOfNotNull(
            nid.name.lowercase(),
            PlaySpecialContentType.SCHEDULED_LIVESTREAM.name.lowercase(),
            type.name.lowercase(),
            subType?.name?.lowercase(),
            id
        ).joinToString(":")
    }

    data class SwissTxtPlayVideoNss(
        val swissTxtBu: SwissTxtBu?,
        override val id: String
    ) : PlayNss {
        /**
         * The namespace is always "swisstxt". The business unit segment is optional, for example
         * "swisstxt:video:7".
         */
        override fun toString() = listOfNotNull(
            NID.SWISSTXT.name.lowercase(),
            PlayContentType.VIDEO.name.lowercase(),
            swissTxtBu?.name?.lowercase(),
            id
        ).joinToString(":")
    }

    data class SwissTxtPlayAudioNss(
        val swissTxtBu: SwissTxtBu?,
        override val id: String
    ) : PlayNss {
        override fun toString() = listOfNotNull(
            NID.SWISSTXT.name.lowercase(),
            PlayContentType.AUDIO.name.lowercase(),
            swissTxtBu?.name?.lowercase(),
            id
        ).joinToString(":")
    }
}
