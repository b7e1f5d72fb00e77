/*
 * Dagger module that provides one AuthStore DataStore. It is backed by a file named by
 * AUTH_STORE_NAME in the context's datastore directory.
 */
package ch.srf.android.authentication.store.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStoreFile
import ch.srf.android.authentication.proto.gen.AuthStore
import ch.srf.android.authentication.store.AuthDataStoreFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

private const val AUTH_STORE_NAME: String = "app_auth_data"

@Module
object AuthDataStoreModule {

    /**
     * Singleton matters here because DataStore does not allow two active instances on the same
     * file, and each factory call builds a new one.
     */
    @Provides
    @Singleton
    fun provideAuthDataStore(context: Context): DataStore<AuthStore> =
        AuthDataStoreFactory.create(
            produceFile = {
                context.dataStoreFile(AUTH_STORE_NAME)
            }
        )
}
