/*
 * Produces SetSrfEnvironment objects from a CommonPreferencesRepository provider. The provider is
 * resolved lazily inside get(), and each call passes the result to newInstance to build a new
 * SetSrfEnvironment.
 */
package ch.srf.android.data.commonpreferences;

import dagger.internal.Provider;

public final class SetSrfEnvironment_Factory implements Provider<SetSrfEnvironment> {
  private final Provider<CommonPreferencesRepository> commonPreferencesRepositoryProvider;

  public SetSrfEnvironment_Factory(
      Provider<CommonPreferencesRepository> commonPreferencesRepositoryProvider) {
    this.commonPreferencesRepositoryProvider = commonPreferencesRepositoryProvider;
  }

  @Override
  public SetSrfEnvironment get() {
    // Because provider.get() is deferred to this point, constructing the factory never touches the
    // repository.
    return newInstance(commonPreferencesRepositoryProvider.get());
  }

  public static SetSrfEnvironment_Factory create(
      Provider<CommonPreferencesRepository> commonPreferencesRepositoryProvider) {
    return new SetSrfEnvironment_Factory(commonPreferencesRepositoryProvider);
  }

  public static SetSrfEnvironment newInstance(
      CommonPreferencesRepository commonPreferencesRepository) {
    return new SetSrfEnvironment(commonPreferencesRepository);
  }
}
