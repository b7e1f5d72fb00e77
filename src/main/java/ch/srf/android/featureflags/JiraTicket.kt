/*
 * Value class that rejects, on construction, any string not wholly matching SRFAPP-<digits> or
 * SRFSPORT-<digits>.
 */
package ch.srf.android.featureflags

private val JIRA_TICKET_PATTERN = "SRF(APP|SPORT)-\\d+".toRegex()

@JvmInline
value class JiraTicket(val value: String) {
    init {
        require(JIRA_TICKET_PATTERN.matches(value)) {
            "A JIRA ticket must consist of SRFAPP of SRFSPORT and a number, separated by a dash."
        }
    }
}
