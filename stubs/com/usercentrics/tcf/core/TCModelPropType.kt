// Stand-in for the Usercentrics consent SDK (not served): a TC model field of variable length.
package com.usercentrics.tcf.core

sealed class TCModelPropType {
    data class Vector(val value: com.usercentrics.tcf.core.model.Vector) : TCModelPropType()

    data class PurposeRestrictionVector(val value: com.usercentrics.tcf.core.model.PurposeRestrictionVector) : TCModelPropType()
}
