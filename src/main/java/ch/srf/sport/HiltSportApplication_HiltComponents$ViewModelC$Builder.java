/*
 * Builder Hilt uses to create a view-model component; each setter binds the given SavedStateHandle
 * or ViewModelLifecycle as an instance injectable into that component's view models.
 */
package ch.srf.sport;

import androidx.lifecycle.SavedStateHandle;

import dagger.BindsInstance;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public interface HiltSportApplication_HiltComponents$ViewModelC$Builder extends ViewModelComponentBuilder {
    @Override
    ViewModelComponentBuilder savedStateHandle(@BindsInstance SavedStateHandle savedStateHandle);

    @Override
    ViewModelComponentBuilder viewModelLifecycle(@BindsInstance ViewModelLifecycle viewModelLifecycle);
}
