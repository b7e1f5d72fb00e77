// Stand-in for the Usercentrics consent SDK (not served): a TC model field held as a number.
package com.usercentrics.tcf.core

sealed class StringOrNumber {
    data class Int(val value: kotlin.Int) : StringOrNumber()
}
