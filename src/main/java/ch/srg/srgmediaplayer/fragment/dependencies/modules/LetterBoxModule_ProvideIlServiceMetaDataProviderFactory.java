/*
 * Supplies IlServiceMetaDataProvider objects by taking a Context and an ImageProvider from its two
 * providers and passing them to LetterBoxModule.provideIlServiceMetaDataProvider. It stores no
 * result, so each get() returns a newly built object.
 */
package ch.srg.srgmediaplayer.fragment.dependencies.modules;

import android.content.Context;

import ch.srg.dataProvider.integrationlayer.ImageProvider;
import ch.srg.srgmediaplayer.fragment.utils.IlServiceMetaDataProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LetterBoxModule_ProvideIlServiceMetaDataProviderFactory implements Provider<IlServiceMetaDataProvider> {
  private final LetterBoxModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ImageProvider> imageProvider;

  public LetterBoxModule_ProvideIlServiceMetaDataProviderFactory(LetterBoxModule module,
      Provider<Context> contextProvider, Provider<ImageProvider> imageProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.imageProvider = imageProvider;
  }

  @Override
  public IlServiceMetaDataProvider get() {
    // Both dependencies are requested again on every call, the context before the image provider,
    // and only then does the module method run.
    return provideIlServiceMetaDataProvider(module, contextProvider.get(), imageProvider.get());
  }

  public static LetterBoxModule_ProvideIlServiceMetaDataProviderFactory create(
      LetterBoxModule module, Provider<Context> contextProvider,
      Provider<ImageProvider> imageProvider) {
    return new LetterBoxModule_ProvideIlServiceMetaDataProviderFactory(module, contextProvider, imageProvider);
  }

  public static IlServiceMetaDataProvider provideIlServiceMetaDataProvider(LetterBoxModule instance,
      Context context, ImageProvider imageProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this path never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideIlServiceMetaDataProvider(context, imageProvider));
  }
}
