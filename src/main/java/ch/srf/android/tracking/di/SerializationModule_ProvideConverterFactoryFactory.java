/*
 * Provides a Retrofit Converter.Factory by asking the stored provider for a Moshi instance on each
 * get call and handing it to SerializationModule.INSTANCE.provideConverterFactory.
 */
package ch.srf.android.tracking.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Converter;

public final class SerializationModule_ProvideConverterFactoryFactory implements Provider<Converter.Factory> {
  private final Provider<Moshi> moshiProvider;

  public SerializationModule_ProvideConverterFactoryFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Converter.Factory get() {
    return provideConverterFactory(moshiProvider.get());
  }

  public static SerializationModule_ProvideConverterFactoryFactory create(
      Provider<Moshi> moshiProvider) {
    return new SerializationModule_ProvideConverterFactoryFactory(moshiProvider);
  }

  /**
   * checkNotNullFromProvides throws if the module method returns null, so this either returns a
   * factory or raises an exception.
   */
  public static Converter.Factory provideConverterFactory(Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(SerializationModule.INSTANCE.provideConverterFactory(moshi));
  }
}
