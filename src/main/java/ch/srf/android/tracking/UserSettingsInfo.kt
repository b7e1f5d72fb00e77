package ch.srf.android.tracking

/**
 * Represents the user's settings information for tracking purposes.
 *
 * @property isPushEnabled Indicates whether push notifications are enabled.
 * @property activeWidgets List of names of active widgets.
 * @property arbitrarySettings Further settings entries.
 *
 * [toString] joins all entries with the delimiter ";".
 */
data class UserSettingsInfo(
    val isPushEnabled: Boolean,
    val activeWidgets: List<String>,
    val arbitrarySettings: List<String> = emptyList()
) {
    /**
     * Example: push on, settings ["a"], widgets ["w"] gives "push(1);a;w".
     */
    override fun toString(): String {
        val builder = mutableListOf<String>()
        // push state is written as 1 or 0
        builder.add("$PUSH_KEY(${isPushEnabled.compareTo(false)})")
        // Order is fixed: push first, then settings, then widgets.
        builder.addAll(arbitrarySettings)
        builder.addAll(activeWidgets)
        return builder.joinToString(";")
    }
}

private const val PUSH_KEY = "push"
