// Stand-in for the Usercentrics consent SDK (not served): a vendor list (IAB TCF v2): the highest id (16 bits),
// then either a bit field or a list of ids and ranges; the bits it used become the vector's bitLength.
package com.usercentrics.tcf.core.encoder.field

import com.usercentrics.tcf.core.errors.DecodingError
import com.usercentrics.tcf.core.model.Vector

object VendorVectorEncoder {
    fun decode(value: String): Vector {
        fun bits(from: Int, length: Int): String {
            if (from + length > value.length) throw DecodingError("vendor vector runs past its segment")
            return value.substring(from, from + length)
        }

        var index = 0
        val maxId = IntEncoder.decode(16, bits(index, 16)).toInt()
        index += 16
        val isRangeEncoding = BooleanEncoder.decode(bits(index, 1))
        index += 1
        val vector = Vector()
        if (isRangeEncoding) {
            val numEntries = IntEncoder.decode(12, bits(index, 12)).toInt()
            index += 12
            repeat(numEntries) {
                val isRange = BooleanEncoder.decode(bits(index, 1))
                index += 1
                val start = IntEncoder.decode(16, bits(index, 16)).toInt()
                index += 16
                if (isRange) {
                    val end = IntEncoder.decode(16, bits(index, 16)).toInt()
                    index += 16
                    for (id in start..end) vector.set(id)
                } else {
                    vector.set(start)
                }
            }
        } else {
            val bitField = bits(index, maxId)
            for (id in 1..maxId) {
                if (bitField[id - 1] == '1') vector.set(id)
            }
            index += maxId
        }
        vector.bitLength = index
        return vector
    }
}
