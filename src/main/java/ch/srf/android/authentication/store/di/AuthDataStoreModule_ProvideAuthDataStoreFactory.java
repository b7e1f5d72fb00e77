/*
 * Dagger provider of a DataStore: each get() asks the context provider for a Context and passes it
 * to the static provideAuthDataStore, which calls AuthDataStoreModule.INSTANCE. create() wraps a
 * context provider in a new factory, and the factory itself keeps no DataStore between calls.
 */
package ch.srf.android.authentication.store.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AuthDataStoreModule_ProvideAuthDataStoreFactory implements Provider<DataStore> {
  private final Provider<Context> contextProvider;

  public AuthDataStoreModule_ProvideAuthDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore get() {
    return provideAuthDataStore(contextProvider.get());
  }

  public static AuthDataStoreModule_ProvideAuthDataStoreFactory create(
      Provider<Context> contextProvider) {
    return new AuthDataStoreModule_ProvideAuthDataStoreFactory(contextProvider);
  }

  public static DataStore provideAuthDataStore(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // instead of injecting null.
    return Preconditions.checkNotNullFromProvides(AuthDataStoreModule.INSTANCE.provideAuthDataStore(context));
  }
}
