/*
 * Dev event named opened_url_internal, carrying the source and target URLs as parameters.
 */
package ch.srf.android.tracking.devevent

data class OpenedUrlInternalEvent(
    val sourceUrl: String,
    val targetUrl: String
) : DevEvent(
    name = "opened_url_internal",
    params = mapOf(
        "sourceUrl" to sourceUrl,
        "targetUrl" to targetUrl
    )
)
