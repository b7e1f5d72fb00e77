// Stand-in for the Usercentrics consent SDK (not served): a two-letter TC string field (language, country).
package com.usercentrics.tcf.core.encoder.field

import com.usercentrics.tcf.core.errors.DecodingError

object LangEncoder {
    fun decode(numBits: Int, value: String): String {
        if (numBits != value.length || numBits % 2 != 0) throw DecodingError("invalid bit length for language")
        val half = numBits / 2
        val first = IntEncoder.decode(half, value.substring(0, half)).toInt() + 'A'.code
        val second = IntEncoder.decode(half, value.substring(half)).toInt() + 'A'.code
        return "${first.toChar()}${second.toChar()}"
    }
}
