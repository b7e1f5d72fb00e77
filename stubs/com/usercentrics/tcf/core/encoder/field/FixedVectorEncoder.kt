// Stand-in for the Usercentrics consent SDK (not served): a bit field of fixed length, bit n set for id n.
package com.usercentrics.tcf.core.encoder.field

import com.usercentrics.tcf.core.errors.DecodingError
import com.usercentrics.tcf.core.model.Vector

object FixedVectorEncoder {
    fun decode(numBits: Int, value: String): Vector {
        if (value.length != numBits) throw DecodingError("bitfield encoding length mismatch")
        val vector = Vector()
        for (id in 1..value.length) {
            if (BooleanEncoder.decode(value[id - 1].toString())) vector.set(id)
        }
        vector.bitLength = numBits
        return vector
    }
}
