// Stand-in for the Usercentrics consent SDK (not served): a TC string field of bits to a number.
package com.usercentrics.tcf.core.encoder.field

import com.usercentrics.tcf.core.errors.DecodingError

object IntEncoder {
    fun decode(numBits: Int, value: String): Long {
        if (numBits != value.length) throw DecodingError("invalid bit length")
        return value.toLong(2)
    }
}
