/*
 * Empty Dagger module that brings in AuthDataStoreModule through its includes list.
 */
package ch.srf.android.authentication.store.di;

@dagger.Module(
    includes = {
        AuthDataStoreModule.class
    }
)
public final class HiltWrapper_AuthDataStoreModule {
}
