/*
 * Collects the saved-state holder for a new activity-retained component and builds that component
 * under the given singleton component. savedStateHandleHolder() must be called before build().
 */
package ch.srf.sport;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * Builds the activity-retained component below the singleton component.
 */
public final class DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
  public final DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  /**
   * Null until savedStateHandleHolder() sets it.
   */
  public SavedStateHandleHolder savedStateHandleHolder;

  public DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder(
      DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
    // A null holder is rejected when it is passed, not later at build time.
    this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
    return this;
  }

  @Override
  public ActivityRetainedComponent build() {
    // Fails if the holder was never supplied.
    Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
    // The new component is created from the singleton component passed to this builder.
    return new DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityRetainedCImpl(singletonCImpl);
  }
}
