// Stand-in for the Usercentrics consent SDK (not served): the field order of a TC string version.
package com.usercentrics.tcf.core.encoder.sequence

import com.usercentrics.tcf.core.model.Segment

sealed class SequenceVersionMapType {
    data class SVMItemMap(val value: Map<Segment, List<String>>) : SequenceVersionMapType()
}
