// Stand-in for the Usercentrics consent SDK (not served): a publisher restriction's type (IAB TCF v2).
package com.usercentrics.tcf.core.model

enum class RestrictionType(val value: Int) {
    NOT_ALLOWED(0),
    REQUIRE_CONSENT(1),
    REQUIRE_LI(2),
    UNDEFINED(3);

    companion object {
        fun getRestrictionTypeByValue(value: Int): RestrictionType = entries.firstOrNull { it.value == value } ?: UNDEFINED
    }
}
