package ch.srf.android.authentication.features;

import androidx.datastore.core.DataStore;

import dagger.internal.Provider;

import de.talvario.sdk.android.Talvario;

/**
 * Constructs GetAllAuthCredentials directly from its constructor. The data store is taken before
 * Talvario, and both are resolved afresh on every get call.
 */
public final class GetAllAuthCredentials_Factory implements Provider<GetAllAuthCredentials> {
  private final Provider<DataStore> authDataStoreProvider;

  private final Provider<Talvario> talvarioAuthProvider;

  public GetAllAuthCredentials_Factory(Provider<DataStore> authDataStoreProvider,
      Provider<Talvario> talvarioAuthProvider) {
    this.authDataStoreProvider = authDataStoreProvider;
    this.talvarioAuthProvider = talvarioAuthProvider;
  }

  @Override
  public GetAllAuthCredentials get() {
    return newInstance(authDataStoreProvider.get(), talvarioAuthProvider.get());
  }

  public static GetAllAuthCredentials_Factory create(
      Provider<DataStore> authDataStoreProvider,
      Provider<Talvario> talvarioAuthProvider) {
    return new GetAllAuthCredentials_Factory(authDataStoreProvider, talvarioAuthProvider);
  }

  public static GetAllAuthCredentials newInstance(DataStore authDataStore,
      Talvario talvarioAuth) {
    // Arguments are passed positionally, so they must follow the constructor's order exactly: data
    // store, then Talvario.
    return new GetAllAuthCredentials(authDataStore, talvarioAuth);
  }
}
