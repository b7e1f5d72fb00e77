// Stand-in for the Usercentrics consent SDK (not served): the field sequences of the segments.
package com.usercentrics.tcf.core.encoder

import com.usercentrics.tcf.core.encoder.sequence.FieldSequence

object SegmentEncoder {
    val fieldSequence = FieldSequence()

    /** The publisher's custom purpose vectors, whose length numCustomPurposes gives. */
    fun isPublisherCustom(fieldName: String): Boolean = fieldName.startsWith("publisherCustom")
}
