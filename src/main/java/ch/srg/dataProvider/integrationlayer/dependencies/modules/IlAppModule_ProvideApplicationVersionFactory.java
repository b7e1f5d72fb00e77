/*
 * Supplies IlAppModule.ApplicationVersion to Dagger by calling the module's
 * provideApplicationVersion. Both get and the static method go through the same null check.
 */
package ch.srg.dataProvider.integrationlayer.dependencies.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IlAppModule_ProvideApplicationVersionFactory implements Provider<IlAppModule.ApplicationVersion> {
  private final IlAppModule module;

  public IlAppModule_ProvideApplicationVersionFactory(IlAppModule module) {
    this.module = module;
  }

  @Override
  public IlAppModule.ApplicationVersion get() {
    return provideApplicationVersion(module);
  }

  public static IlAppModule_ProvideApplicationVersionFactory create(IlAppModule module) {
    return new IlAppModule_ProvideApplicationVersionFactory(module);
  }

  public static IlAppModule.ApplicationVersion provideApplicationVersion(IlAppModule instance) {
    // Dagger's Preconditions.checkNotNull throws a NullPointerException with this message if the
    // module returns null, so a missing version fails at injection time.
    return Preconditions.checkNotNull(instance.provideApplicationVersion(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
