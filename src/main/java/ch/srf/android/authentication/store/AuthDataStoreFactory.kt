/*
 * Builds a DataStore of AuthStore that reads and writes through AuthDataStoreSerializer. The
 * caller supplies the file location through the lazy produceFile callback.
 */
package ch.srf.android.authentication.store

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import ch.srf.android.authentication.proto.gen.AuthStore
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AuthDataStoreFactory {

    fun create(
        scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        produceFile: () -> File
    ): DataStore<AuthStore> =
        DataStoreFactory.create(
            serializer = AuthDataStoreSerializer,
            scope = scope,
            produceFile = produceFile,
        )
}
