// Stand-in for the Usercentrics consent SDK (not served): the user's answer to the banner, and how consent was given.
package com.usercentrics.sdk

data class UsercentricsConsentUserResponse(
    val userInteraction: UsercentricsUserInteraction,
    val consents: List<UsercentricsServiceConsent>,
    val controllerId: String,
)

enum class UsercentricsUserInteraction { ACCEPT_ALL, DENY_ALL, GRANULAR, NO_INTERACTION }

enum class UsercentricsConsentType { EXPLICIT, IMPLICIT }
