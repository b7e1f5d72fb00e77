/*
 * Dev event named unhandled_url, carrying the source and target URLs as parameters.
 */
package ch.srf.android.tracking.devevent

data class UnhandledUrlEvent(
    val sourceUrl: String,
    val targetUrl: String
) : DevEvent(
    name = "unhandled_url",
    params = mapOf(
        "sourceUrl" to sourceUrl,
        "targetUrl" to targetUrl
    )
)
