/*
 * Supplies SRGLetterboxControllerRepository objects and needs only the module. Each get() calls
 * the module method and returns a new repository, since nothing is stored here.
 */
package ch.srg.srgmediaplayer.fragment.dependencies.modules;

import ch.srg.srgmediaplayer.fragment.SRGLetterboxControllerRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LetterBoxModule_ProvideSRGLetterboxControllerRepositoryFactory implements Provider<SRGLetterboxControllerRepository> {
  private final LetterBoxModule module;

  public LetterBoxModule_ProvideSRGLetterboxControllerRepositoryFactory(LetterBoxModule module) {
    this.module = module;
  }

  @Override
  public SRGLetterboxControllerRepository get() {
    return provideSRGLetterboxControllerRepository(module);
  }

  public static LetterBoxModule_ProvideSRGLetterboxControllerRepositoryFactory create(
      LetterBoxModule module) {
    return new LetterBoxModule_ProvideSRGLetterboxControllerRepositoryFactory(module);
  }

  public static SRGLetterboxControllerRepository provideSRGLetterboxControllerRepository(
      LetterBoxModule instance) {
    // Null from the module method is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSRGLetterboxControllerRepository());
  }
}
