// Stand-in for the Usercentrics consent SDK (not served): the segment type ids (IAB TCF v2: 0 to 3).
package com.usercentrics.tcf.core.model

object SegmentIDs {
    val ID_TO_KEY: List<Segment> = listOf(Segment.CORE, Segment.VENDORS_DISCLOSED, Segment.VENDORS_ALLOWED, Segment.PUBLISHER_TC)
}
