/*
 * Models feature toggles as a closed set of two kinds: a BinaryToggle with a Boolean default, and
 * a SelectionToggle with a String default among listed options. Both pass their shared title,
 * description, tracking label, ticket and visibility (true by default) up to the sealed base.
 */
package ch.srf.android.featureflags

/**
 * Sealed, so a when over it is exhaustive with the two subclasses below.
 */
sealed class FeatureToggleItem(
    open val title: Int?,
    open val description: Int?,
    open val abTrackingLabel: String?,
    open val jiraTicket: JiraTicket,
    open val isVisible: Boolean = true,
) {

    /**
     * Basic binary toggle activating/deactivating a feature.
     */
    data class BinaryToggle(
        override val title: Int? = null,
        override val description: Int? = null,
        override val abTrackingLabel: String? = null,
        override val jiraTicket: JiraTicket,
        override val isVisible: Boolean = true,
        val defaultValue: Boolean,
    ) : FeatureToggleItem(
        title = title,
        description = description,
        abTrackingLabel = abTrackingLabel,
        jiraTicket = jiraTicket,
        isVisible = isVisible,
    )

    /**
     * Selection toggle choosing one of several options for a feature.
     */
    data class SelectionToggle(
        override val title: Int? = null,
        override val description: Int? = null,
        override val abTrackingLabel: String? = null,
        override val jiraTicket: JiraTicket,
        override val isVisible: Boolean = true,
        val options: List<SelectionOption>,
        val defaultValue: String,
    ) : FeatureToggleItem(
        title = title,
        description = description,
        abTrackingLabel = abTrackingLabel,
        jiraTicket = jiraTicket,
        isVisible = isVisible,
    ) {
        /**
         * Returns the displayText for the given [id] among [SelectionOption]s, or 0 if none matches.
         */
        fun getDisplayText(id: String): Int {
            // First match wins: with options ("a",1),("a",2), the id "a" gives 1, and an unmatched
            // id gives 0.
            return options.find { it.value == id }?.displayText ?: 0
        }

        /**
         * value is the string that getDisplayText compares against the requested id.
         */
        data class SelectionOption(val value: String, val displayText: Int)
    }
}
