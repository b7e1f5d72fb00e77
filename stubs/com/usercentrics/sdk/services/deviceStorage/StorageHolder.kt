// Stand-in for the Usercentrics consent SDK (not served): the SDK's two stores, the IAB keys (base) and its own data.
package com.usercentrics.sdk.services.deviceStorage

class StorageHolder(val base: KeyValueStorage, val newdata: KeyValueStorage)
