/*
 * Service-level component that only holds the application-wide component it was created from and
 * declares no bindings of its own.
 */
package ch.srf.sport;

public final class DaggerHiltSportApplication_HiltComponents_SingletonC$ServiceCImpl extends HiltSportApplication_HiltComponents$ServiceC {
  public final DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  public DaggerHiltSportApplication_HiltComponents_SingletonC$ServiceCImpl(
      DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }
}
