// Stand-in for the Usercentrics consent SDK (not served): a TC string that cannot be decoded.
package com.usercentrics.tcf.core.errors

class DecodingError(message: String) : Exception(message)
