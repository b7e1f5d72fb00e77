// Stand-in for the Usercentrics consent SDK (not served): the segments of a TC string.
package com.usercentrics.tcf.core.model

enum class Segment(val type: String) {
    CORE("core"),
    VENDORS_DISCLOSED("vendorsDisclosed"),
    VENDORS_ALLOWED("vendorsAllowed"),
    PUBLISHER_TC("publisherTC"),
}
