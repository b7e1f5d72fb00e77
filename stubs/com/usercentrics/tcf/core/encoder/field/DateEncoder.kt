// Stand-in for the Usercentrics consent SDK (not served): a TC string date (deciseconds) to epoch milliseconds.
package com.usercentrics.tcf.core.encoder.field

import com.usercentrics.tcf.core.errors.DecodingError

object DateEncoder {
    fun decode(numBits: Int, value: String): Long {
        if (numBits != value.length) throw DecodingError("invalid bit length")
        return IntEncoder.decode(numBits, value) * 100
    }
}
