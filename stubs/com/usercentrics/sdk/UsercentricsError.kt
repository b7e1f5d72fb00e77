// Stand-in for the Usercentrics consent SDK (not served): a failed initialization.
package com.usercentrics.sdk

class UsercentricsError(message: String, cause: Throwable? = null) : Throwable(message, cause)
