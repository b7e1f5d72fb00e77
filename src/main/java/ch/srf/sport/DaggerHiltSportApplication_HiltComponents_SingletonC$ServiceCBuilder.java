/*
 * Creates the dependency component for one Android service as a child of the singleton component.
 * The caller hands in the service through service() and then calls build(), which returns a
 * ServiceCImpl tied to the same SingletonCImpl.
 */
package ch.srf.sport;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the component of one service below the singleton component.
 */
public final class DaggerHiltSportApplication_HiltComponents_SingletonC$ServiceCBuilder implements ServiceComponentBuilder {
  public final DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  public Service service;

  public DaggerHiltSportApplication_HiltComponents_SingletonC$ServiceCBuilder(
      DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public DaggerHiltSportApplication_HiltComponents_SingletonC$ServiceCBuilder service(Service service) {
    // Null is refused here, when the service is set, so a bad argument fails at the call site
    // instead of later inside build().
    this.service = Preconditions.checkNotNull(service);
    return this;
  }

  @Override
  public ServiceComponent build() {
    // build() throws unless service() ran first; the new component is then given only
    // singletonCImpl.
    Preconditions.checkBuilderRequirement(service, Service.class);
    return new DaggerHiltSportApplication_HiltComponents_SingletonC$ServiceCImpl(singletonCImpl);
  }
}
