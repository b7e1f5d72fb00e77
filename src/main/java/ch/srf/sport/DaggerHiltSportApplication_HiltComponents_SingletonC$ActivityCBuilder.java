/*
 * Collects the activity for a new activity component and builds that component under the given
 * singleton and activity-retained components. activity() must be called before build().
 */
package ch.srf.sport;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the component of one activity below its activity-retained component.
 */
public final class DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityCBuilder implements ActivityComponentBuilder {
  public final DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  /**
   * Stays null until activity() is called.
   */
  public Activity activity;

  public DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityCBuilder(
      DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

  @Override
  public DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityCBuilder activity(Activity activity) {
    // A null activity is rejected here rather than at build time.
    this.activity = Preconditions.checkNotNull(activity);
    return this;
  }

  @Override
  public ActivityComponent build() {
    // Fails if activity() was never called.
    Preconditions.checkBuilderRequirement(activity, Activity.class);
    // The new component gets the same two parents this builder was created with.
    return new DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityCImpl(singletonCImpl, activityRetainedCImpl);
  }
}
