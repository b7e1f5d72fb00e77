package ch.srf.android.consentmanagement

/**
 * Describes whether a user has given or denied consent to this app using a certain API for a certain purpose.
 *
 * A [ConsentStatus] is scoped for a certain purpose and tied to an [ConsentManager]. There are many reasons
 * why a user might give the app consent for some API for one purpose but withhold their consent
 * for another API or for a different purpose, therefore use multiple of these statuses in such a scenario.
 */
enum class ConsentStatus {
    /**
     * This user has given this app consent for the relevant API for this purpose.
     */
    Given,

    /**
     * This user has not given this app consent for the relevant API for this purpose.
     */
    Denied,

}
