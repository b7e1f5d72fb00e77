// Stand-in for the Usercentrics consent SDK (not served): a one-bit TC string field.
package com.usercentrics.tcf.core.encoder.field

object BooleanEncoder {
    fun decode(value: String): Boolean = value == "1"
}
