// Stand-in for the Usercentrics consent SDK (not served): the options of initialize.
package com.usercentrics.sdk

data class UsercentricsOptions(val settingsId: String = "")
