package ch.srf.sport;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager$ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager$ServiceComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Root application component; every retained and service component is built from the builders it
 * exposes.
 */
public abstract class HiltSportApplication_HiltComponents$SingletonC implements HiltSportApplication_GeneratedInjector, SportApplication.HiltEntryPoint, ActivityRetainedComponentManager$ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager$ServiceComponentBuilderEntryPoint, GeneratedComponent {}
