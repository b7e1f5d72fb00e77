package ch.srf.sport;

/**
 * Holds only the switching provider passed to its constructor and carries no other state.
 */
public final class DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$1 {
  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider switchingProvider;

  public DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$1(
      DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider switchingProviderParam) {
    this.switchingProvider = switchingProviderParam;
  }
}
