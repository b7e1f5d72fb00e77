/*
 * Parses URIs with the scheme urn into typed resources and renders them back to strings. To parse,
 * toUrnResource hands the scheme-specific part to buildSrgNss. That function splits the part on
 * colons and branches on the first segment (namespace) and the second (content type), passing play
 * media to regex helpers. toUrnResource then wraps the resulting Nss in Srf, Play or SwissTxt
 * according to its type. To render, each wrapper joins "urn", an optional identifier and its Nss
 * string. Failures inside buildSrgNss surface as IllegalArgumentException, and the OrNull variants
 * turn any failure into null.
 */
package ch.srf.android.network

import java.io.Serializable
import java.net.URI

/**
 * Each subtype fixes which Nss family it holds and which identifier, if any, it writes before it.
 */
sealed interface UrnResource : Serializable {
    val nss: Nss

    companion object {
        /** Parses an URN such as "urn:srf:video:123"; throws IllegalArgumentException if it is none. */
        fun from(uri: URI): UrnResource = uri.toUrnResource()

        /**
         * The URI constructor runs first, so text that is not URI syntax fails with
         * URISyntaxException before any URN check.
         */
        fun from(urn: String): UrnResource = from(URI(urn))
    }
    data class Srf(override val nss: SrfNss) : UrnResource {
        override fun toString(): String {
            // Cms(ARTICLE, "42") renders "urn:srf:article:42".
            return toString(SwissTxtBu.SRF.name.lowercase(), nss)
        }
    }

    data class Play(override val nss: PlayNss) : UrnResource {
        override fun toString(): String {
            // No identifier segment is written: the result is "urn:" followed directly by the
            // PlayNss string.
            return toString(null, nss)
        }
    }

    data class SwissTxt(override val nss: SwissTxtNss) : UrnResource {
        override fun toString(): String {
            // Special("a/b") renders "urn:swisstxt:special:a/b".
            return toString("SWISSTXT".lowercase(), nss)
        }
    }
}


private const val URN_SEPARATOR = ":"
private const val PATH_SEPARATOR = "/"
private const val URI_SCHEME = "urn"
/**
 * Compared uppercased against the second segment of an srf namespace string.
 */
private const val METEO_RESOURCE = "meteo"

/**
 * Throws a plain Exception for Meteo, so read it only when the Nss is known to be Cms.
 */
val UrnResource.Srf.cmsContentType
    get() = when (val nss = nss) {
        is SrfNss.Meteo -> throw Exception("Meteo has no CmsContentType")
        is SrfNss.Cms -> nss.type
    }

/**
 * Livestreams carry their own type; every other play Nss maps to a fixed AUDIO or VIDEO, including
 * the SWISSTXT ones.
 */
val UrnResource.Play.playContentType: PlayContentType
    get() = when (val nss = nss) {
        is PlayNss.PlayLivestreamNss -> nss.type
        is PlayNss.PlayAudioNss, is PlayNss.SwissTxtPlayAudioNss -> PlayContentType.AUDIO
        is PlayNss.PlayVideoNss, is PlayNss.SwissTxtPlayVideoNss -> PlayContentType.VIDEO
    }

/**
 * Turns the part after "urn:" into an Nss. The first segment picks the namespace and the second
 * the content type, both case-insensitively; later segments are read by index. Inside the try, an
 * index past the end, a failed enum lookup, a failed number parse or a failed cast is rethrown as
 * IllegalArgumentException that carries the input. For example, "srf:article:42" splits into [srf,
 * article, 42] and yields Cms(ARTICLE, "42").
 */
fun String.buildSrgNss(): Nss {
    // Checked before the try, so an empty string throws an IllegalArgumentException with no
    // message or cause.
    if (isEmpty()) throw IllegalArgumentException()

    return try {
        val urnMedia = split(URN_SEPARATOR)
        val srgCompanyLegacyId = urnMedia.first().uppercase()

        when (srgCompanyLegacyId) {

            // Namespace SPECIFIC: slaves
            "RSI", "RTR", "RTS", "SWI" -> {
                // These namespaces allow only video and audio. The whole string, not just the
                // remainder, goes to the regex parser, with the uppercased first segment as the
                // NID.
                when (urnMedia[1].uppercase()) {
                    /**
                     * Namespace SPECIFIC: {domain}:video:{ID}; example: rts:video:8623906
                     */
                    "VIDEO" -> {
                        val urnContent = urnMedia.first().uppercase()
                        // Tracing "rts:video:8623906": the nid group reads "rts", the content type
                        // "video", the sub type is empty and becomes null, and the id is
                        // "8623906". The cast requires the regex to have read video as well.
                        parsePlayMediaNss(NID.valueOf(urnContent)) as PlayNss.PlayVideoNss
                    }

                    /**
                     * Namespace SPECIFIC: {domain}:audio:{ID}; example: rts:audio:8623906
                     */
                    "AUDIO" -> {
                        val urnContent = urnMedia.first().uppercase()
                        parsePlayMediaNss(NID.valueOf(urnContent)) as PlayNss.PlayAudioNss
                    }
                    else -> throw IllegalArgumentException("Unknown content type: ${urnMedia[1]}")
                }
            }

            "SRF" -> {
                when (urnMedia[1].uppercase()) {
                    // Namespace SPECIFIC: {urn}:(article | landingpage | collection):{ID}
                    "ARTICLE", "LANDINGPAGE", "COLLECTION" -> {
                        // The matched segment is itself a CmsContentType name, and the third
                        // segment is the id; any later segments are ignored.
                        val cmsType = CmsContentType.valueOf(urnMedia[1].uppercase())
                        val urnId = urnMedia[2]
                        SrfNss.Cms(cmsType, urnId)
                    }

                    // Namespace SPECIFIC: {urn}:meteo:(mapgroup | map):{ID}
                    METEO_RESOURCE.uppercase() -> {
                        val urnContent = urnMedia[2].uppercase()
                        // require throws IllegalArgumentException, which the outer catch wraps
                        // again; "srf:meteo:map:7" passes and yields Meteo(MAP, "7").
                        require((urnContent == "MAPGROUP" || urnContent == "MAP")) {
                            "Unknown content type: ${urnMedia[1]}"
                        }

                        val meteoContentType = MeteoContentType.valueOf(urnMedia[2].uppercase())
                        val meteoUrnId = urnMedia[3]
                        SrfNss.Meteo(meteoContentType, meteoUrnId)
                    }

                    "SCHEDULED_LIVESTREAM" -> {
                        urnMedia.first().uppercase().let {
                            // Livestreams use a pattern that needs the literal
                            // scheduled_livestream segment; "srf:scheduled_livestream:video:123"
                            // yields type VIDEO, no sub type and id "123".
                            parsePlayLivestreamNss(NID.valueOf(it))
                        }
                    }

                    // Namespace SPECIFIC: {urn}:video:{ID}
                    "VIDEO" -> {
                        val urnContent = urnMedia.first().uppercase()
                        parsePlayMediaNss(NID.valueOf(urnContent)) as PlayNss.PlayVideoNss
                    }

                    // Namespace SPECIFIC: {urn}:audio:{ID}
                    "AUDIO" -> {
                        val urnContent = urnMedia.first().uppercase()
                        parsePlayMediaNss(NID.valueOf(urnContent)) as PlayNss.PlayAudioNss
                    }

                    else -> throw IllegalArgumentException("Unknown content type: ${urnMedia[1]}")
                }
            }

            "SWISSTXT" -> {
                // SWISSTXT video and audio go to their own regex parser; live, special and results
                // are read by position from the split segments. Live needs a numeric event id in
                // segment 3. Special splits again with limit 3 so its path keeps any colons:
                // "swisstxt:special:a:b" gives path "a:b".
                when (urnMedia[1].uppercase()) {
                    "VIDEO" -> parseSwissTxtPlayMediaNss() as PlayNss.SwissTxtPlayVideoNss
                    "AUDIO" -> parseSwissTxtPlayMediaNss() as PlayNss.SwissTxtPlayAudioNss
                    "LIVE" -> SwissTxtNss.Live(
                        sportKey = urnMedia[2],
                        liveViewType = urnMedia.getOrNull(4)?.lowercase(),
                        eventId = urnMedia[3].toLong()
                    )

                    "SPECIAL" -> SwissTxtNss.Special(
                        path = split(URN_SEPARATOR, limit = 3)[2]
                    )

                    "RESULTS" -> SwissTxtNss.Results(
                        sportKey = urnMedia[2],
                        contestKey = urnMedia[3],
                        path = urnMedia.getOrNull(4)
                    )

                    else -> throw IllegalArgumentException("Unknown content type: ${urnMedia[1]}")
                }

            }

            else -> throw IllegalArgumentException("Unknown namespace specific: $this")
        }

    } catch (e: Exception) {
        // The original exception is kept as the cause, so callers catch a single exception type.
        throw IllegalArgumentException("Invalid namespace specific: $this", e)
    }
}


/**
 * Matches with find, so the pattern may start anywhere in the string. The nid group is matched but
 * not read; the NID passed in is stored. Groups are read by position: 2 is the content type, 3 the
 * sub type, 4 the id. An empty content type makes valueOf throw, while a missing or unknown sub
 * type becomes null through runCatching.
 */
private fun String.parsePlayLivestreamNss(nid: NID): PlayNss.PlayLivestreamNss {
    // Regex with named groups that validates the string and splits it into its parts
    val nids = NID.entries.joinToString("|") { it.name.lowercase() }
    val legacyId = "SCHEDULED_LIVESTREAM".lowercase()
    val contenttype = PlayContentType.entries.joinToString("|") { it.name.lowercase() }
    val subContenttype = PlaySubContentType.entries.joinToString("|") { it.name.lowercase() }

    // The alternations come from the enum names, so a new enum entry widens what matches; only the
    // colon after the literal segment is required.
    val regex = Regex("(?<nid>$nids)?:?$legacyId:(?<contentType>${contenttype})?:?(?<subContentType>${subContenttype})?:?(?<id>.*)")
    val result =
        regex.find(this) ?: throw IllegalArgumentException("Cannot parse PlayLivestream: $this")
    val contentType = result.groupValues[2]
    val subContentType = result.groupValues[3]
    val id = result.groupValues[4]
    return PlayNss.PlayLivestreamNss(
        nid = nid,
        type = PlayContentType.valueOf(contentType.uppercase()),
        subType = runCatching {
            PlaySubContentType.valueOf(subContentType.uppercase())
        }.getOrNull(),
        id = id
    )
}

/**
 * The same pattern as for livestreams, without the literal segment. For "srf:audio:123", the
 * content type is "audio", the empty sub type becomes null, and the id is "123".
 */
private fun String.parsePlayMediaNss(nid: NID): PlayNss {
    // Regex with named groups that validates the string and splits it into its parts
    val nids = NID.entries.joinToString("|") { it.name.lowercase() }
    val contenttype = PlayContentType.entries.joinToString("|") { it.name.lowercase() }
    val subContenttype = PlaySubContentType.entries.joinToString("|") { it.name.lowercase() }

    val regex = Regex("(?<nid>$nids)?:?(?<contentType>${contenttype})?:?(?<subContentType>${subContenttype})?:?(?<id>.*)")
    val result = regex.find(this) ?: throw IllegalArgumentException("Cannot parse PlayVideo: $this")
    val contentType = result.groupValues[2]
    val subContentType = result.groupValues[3]
    val id = result.groupValues[4]

    // valueOf on an empty group throws, so a string without a recognized content type yields
    // neither Nss.
    return when (PlayContentType.valueOf(contentType.uppercase())) {
        PlayContentType.VIDEO -> PlayNss.PlayVideoNss(
            nid = nid,
            subType = runCatching {
                PlaySubContentType.valueOf(subContentType.uppercase())
            }.getOrNull(),
            id = id
        )

        PlayContentType.AUDIO -> PlayNss.PlayAudioNss(
            nid = nid,
            subType = runCatching {
                PlaySubContentType.valueOf(subContentType.uppercase())
            }.getOrNull(),
            id = id
        )
    }
}

/**
 * The literal "swisstxt" segment anchors the match; group 1 is the content type, 2 the business
 * unit and 3 the id. "swisstxt:video:srf:123" yields SwissTxtPlayVideoNss(SRF, "123").
 */
private fun String.parseSwissTxtPlayMediaNss(): PlayNss {
    // Regex with named groups that validates the string and splits it into its parts
    val nid = "SWISSTXT".lowercase()
    val contentTypes = PlayContentType.entries.joinToString("|") { it.name.lowercase() }
    val swissTxtBu = SwissTxtBu.entries.joinToString("|") { it.name.lowercase() }

    val regex = Regex(
        "$nid:(?<contentType>${contentTypes})?:?(?<swissTxtBu>${swissTxtBu})?:?(?<id>.*)"
    )
    val result = regex.find(this) ?: throw IllegalArgumentException("Cannot parse PlayVideo: $this")

    val contentType = result.groupValues[1]
    val bu = result.groupValues[2]
    val id = result.groupValues[3]

    // Video needs a business unit, so a missing one throws; audio accepts a missing unit and
    // stores null.
    return when (PlayContentType.valueOf(contentType.uppercase())) {
        PlayContentType.VIDEO -> PlayNss.SwissTxtPlayVideoNss(
            swissTxtBu = SwissTxtBu.valueOf(bu.uppercase()),
            id = id
        )

        PlayContentType.AUDIO -> PlayNss.SwissTxtPlayAudioNss(
            swissTxtBu = runCatching {
                SwissTxtBu.valueOf(bu.uppercase())
            }.getOrNull(),
            id = id
        )
    }
}

/**
 * Render the urn string with the given parameters
 *
 * @param nid is the specific namespace identifier of the urn resource
 * @param nss is the namespace srg specific of the medium
 */
fun toString(nid: String?, nss: Nss) =
    listOf(URI_SCHEME, nid, nss.toString()).filterNotNull().joinToString(URN_SEPARATOR)

/**
 * Transform an URN string into an URN object
 */
inline fun <reified T : UrnResource> String.toUrnResourceOrNull(): T? =
    runCatching { URI(this@toUrnResourceOrNull).toUrnResource<T>() }.getOrNull()

/**
 * Transform an URI object into an UrnResource object
 */
inline fun <reified T : UrnResource> URI.toUrnResourceOrNull(): T? =
    runCatching { this@toUrnResourceOrNull.toUrnResource<T>() }.getOrNull()

/**
 * Transform an URI object into an UrnResource object, throwing if it is no valid URN
 */
inline fun <reified T : UrnResource> URI.toUrnResource(): T {
    // URI keeps the scheme as written, so "URN:..." fails this check.
    require(scheme == "urn") { "Scheme must be 'urn': $this" }

    // For an opaque URI such as urn:srf:article:42, this is the decoded text after the first
    // colon, "srf:article:42".
    val nss = schemeSpecificPart.buildSrgNss()

    // Because T is reified, the cast is checked at runtime. Asking for UrnResource.Srf when the
    // string parses to Play throws ClassCastException, which the OrNull variants turn into null.
    return when (nss) {
        is SrfNss.Cms, is SrfNss.Meteo -> UrnResource.Srf(nss)
        is PlayNss.PlayAudioNss, is PlayNss.PlayVideoNss, is PlayNss.PlayLivestreamNss -> UrnResource.Play(
            nss
        )
        is PlayNss.SwissTxtPlayAudioNss, is PlayNss.SwissTxtPlayVideoNss -> UrnResource.Play(nss)
        is SwissTxtNss.Live, is SwissTxtNss.Special, is SwissTxtNss.Results -> UrnResource.SwissTxt(
            nss
        )
    } as T
}
