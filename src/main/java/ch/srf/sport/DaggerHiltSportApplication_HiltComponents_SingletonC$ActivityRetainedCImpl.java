/*
 * Component for the scope that outlives activity recreation. It builds activity components beneath
 * itself and exposes one lifecycle object for its whole life.
 */
package ch.srf.sport;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityRetainedCImpl extends HiltSportApplication_HiltComponents$ActivityRetainedC {
  /**
   * Set by a field initializer, which runs before the constructor body, so it is ready before
   * initialize() or activityComponentBuilder use it.
   */
  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl = this;

  public final DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  /**
   * Non-final only because initialize() assigns it from the constructor.
   */
  public Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

  public DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityRetainedCImpl(
      DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
    initialize();
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    return new DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return provideActivityRetainedLifecycleProvider.get();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    // DoubleCheck calls the switching provider on the first get and returns that cached lifecycle
    // afterwards, even across threads.
    this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider());
  }
}
