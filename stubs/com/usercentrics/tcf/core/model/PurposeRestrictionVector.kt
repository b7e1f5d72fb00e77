// Stand-in for the Usercentrics consent SDK (not served): the publisher restrictions per vendor.
package com.usercentrics.tcf.core.model

class PurposeRestrictionVector {
    private val restrictions = mutableMapOf<Int, MutableSet<PurposeRestriction>>()
    var bitLength: Int = 0

    fun add(vendorId: Int, purposeRestriction: PurposeRestriction) {
        restrictions.getOrPut(vendorId) { mutableSetOf() } += purposeRestriction
    }
}
