/*
 * Supplies SetDevAutoReloadTimeout objects through a single CommonPreferencesRepository provider.
 * get() resolves the provider and delegates to newInstance, which calls the constructor, so every
 * get() yields a new object.
 */
package ch.srf.android.data.autoreload;

import ch.srf.android.data.commonpreferences.CommonPreferencesRepository;

import dagger.internal.Provider;

public final class SetDevAutoReloadTimeout_Factory implements Provider<SetDevAutoReloadTimeout> {
  private final Provider<CommonPreferencesRepository> commonPreferencesRepositoryProvider;

  public SetDevAutoReloadTimeout_Factory(
      Provider<CommonPreferencesRepository> commonPreferencesRepositoryProvider) {
    this.commonPreferencesRepositoryProvider = commonPreferencesRepositoryProvider;
  }

  @Override
  public SetDevAutoReloadTimeout get() {
    // The repository is fetched on every call rather than when the factory is built, so the
    // provider's scope decides whether instances share one repository.
    return newInstance(commonPreferencesRepositoryProvider.get());
  }

  public static SetDevAutoReloadTimeout_Factory create(
      Provider<CommonPreferencesRepository> commonPreferencesRepositoryProvider) {
    return new SetDevAutoReloadTimeout_Factory(commonPreferencesRepositoryProvider);
  }

  public static SetDevAutoReloadTimeout newInstance(
      CommonPreferencesRepository commonPreferencesRepository) {
    return new SetDevAutoReloadTimeout(commonPreferencesRepository);
  }
}
