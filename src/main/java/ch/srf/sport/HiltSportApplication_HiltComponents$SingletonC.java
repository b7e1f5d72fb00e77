/*
 * Declares the application-wide root component: it injects the application, serves the
 * SportApplication entry point, and exposes builders for the activity-retained and service child
 * components.
 */
package ch.srf.sport;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class HiltSportApplication_HiltComponents$SingletonC implements HiltSportApplication_GeneratedInjector, SportApplication.HiltEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {}
