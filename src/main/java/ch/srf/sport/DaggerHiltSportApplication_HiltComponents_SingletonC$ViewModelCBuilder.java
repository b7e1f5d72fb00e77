/*
 * Collects the two per-view-model inputs, a SavedStateHandle and a ViewModelLifecycle, then builds
 * a ViewModelCImpl under the given singleton and activity-retained components. Both setters must
 * run before build(), and each one rejects null at once, so a bad argument fails where it is
 * passed.
 */
package ch.srf.sport;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.internal.Preconditions;

/**
 * Builds the component of one view model, with its SavedStateHandle and lifecycle.
 */
public final class DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCBuilder implements HiltSportApplication_HiltComponents$ViewModelC$Builder {
  /**
   * Parent components, passed unchanged to every view model component this builder creates.
   */
  public final DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  public SavedStateHandle savedStateHandle;

  public ViewModelLifecycle viewModelLifecycle;

  public DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCBuilder(
      DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

  @Override
  public DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
    this.savedStateHandle = Preconditions.checkNotNull(handle);
    return this;
  }

  @Override
  public DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
    return this;
  }

  @Override
  public ViewModelComponent build() {
    // Both checks run before construction, so a missing handle or lifecycle fails here with the
    // missing type named.
    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
    Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
    // The handle goes into the new component, and the view models it creates read it there as
    // vm.savedStateHandle.
    return new DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
  }
}
