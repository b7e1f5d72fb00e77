/*
 * Deprecated pairing of a ticket with an enabled flag readable only within this module.
 */
package ch.srf.android.featureflags

@Deprecated(
    "ToggleableFeature is deprecated.",
)
data class ToggleableFeature(val ticket: JiraTicket, internal val isEnabled: Boolean)
