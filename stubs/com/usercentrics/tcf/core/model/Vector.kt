// Stand-in for the Usercentrics consent SDK (not served): a set of ids (purposes, vendors) and its encoded length.
package com.usercentrics.tcf.core.model

class Vector {
    private val ids = sortedSetOf<Int>()
    var bitLength: Int = 0

    fun set(id: Int) {
        ids += id
    }
}
