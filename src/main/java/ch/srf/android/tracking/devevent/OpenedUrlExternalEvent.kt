package ch.srf.android.tracking.devevent

/**
 * Dev event for a url that was opened with an external browser
 */
data class OpenedUrlExternalEvent(
    val sourceUrl: String,
    val targetUrl: String
) : DevEvent(
    name = "opened_url_external",
    params = mapOf(
        "sourceUrl" to sourceUrl,
        "targetUrl" to targetUrl
    )
)
