// Stand-in for the Usercentrics consent SDK (not served): the decision on one service template.
package com.usercentrics.sdk

data class UsercentricsServiceConsent(
    val templateId: String,
    val status: Boolean,
)
