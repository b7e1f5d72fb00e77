// Stand-in for the Usercentrics consent SDK (not served): a restriction on one purpose.
package com.usercentrics.tcf.core.model

data class PurposeRestriction(val purposeId: Int, val restrictionType: RestrictionType)
