/*
 * Creates an activity-retained lifecycle through Hilt's factory method on each get, throwing
 * NullPointerException if that method returns null; the caller caches the result.
 */
package ch.srf.sport;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider implements Provider {
  @Override
  public Object get() {
    return Preconditions.checkNotNullFromProvides(ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle());
  }
}
