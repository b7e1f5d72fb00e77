// Stand-in for the Usercentrics consent SDK (not served): one step of the storage migrations.
package com.usercentrics.sdk.services.deviceStorage.migrations

import com.usercentrics.sdk.services.deviceStorage.StorageHolder

internal abstract class Migration(val storageHolder: StorageHolder, val version: Int) {
    abstract fun migrate()
}
