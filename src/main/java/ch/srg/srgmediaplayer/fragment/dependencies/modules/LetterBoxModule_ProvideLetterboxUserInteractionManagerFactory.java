/*
 * Supplies LetterboxUserInteractionManager objects by taking a Context from its provider and
 * passing it to LetterBoxModule.provideLetterboxUserInteractionManager. The class keeps no
 * instance, so each get() builds a new manager.
 */
package ch.srg.srgmediaplayer.fragment.dependencies.modules;

import android.content.Context;

import ch.srg.srgmediaplayer.service.LetterboxUserInteractionManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LetterBoxModule_ProvideLetterboxUserInteractionManagerFactory implements Provider<LetterboxUserInteractionManager> {
  private final LetterBoxModule module;

  private final Provider<Context> contextProvider;

  public LetterBoxModule_ProvideLetterboxUserInteractionManagerFactory(LetterBoxModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LetterboxUserInteractionManager get() {
    return provideLetterboxUserInteractionManager(module, contextProvider.get());
  }

  public static LetterBoxModule_ProvideLetterboxUserInteractionManagerFactory create(
      LetterBoxModule module, Provider<Context> contextProvider) {
    return new LetterBoxModule_ProvideLetterboxUserInteractionManagerFactory(module, contextProvider);
  }

  public static LetterboxUserInteractionManager provideLetterboxUserInteractionManager(
      LetterBoxModule instance, Context context) {
    // Static so it can be called without a factory object. A null result from the module is turned
    // into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLetterboxUserInteractionManager(context));
  }
}
