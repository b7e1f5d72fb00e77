// Stand-in for the Usercentrics consent SDK (not served): the stored TCF record.
package com.usercentrics.sdk.services.deviceStorage.models

import kotlinx.serialization.Serializable

@Serializable
data class StorageTCF(
    val tcString: String = "",
    val acString: String = "",
    val vendorsDisclosedMap: Map<Int, Boolean> = emptyMap(),
)
