/*
 * Creates an EpgViewModel on demand for each requested Day. Each one is wired to a fresh
 * GetEpgEvents built over the EPG API, exception reporter and network monitor taken from the
 * singleton component.
 */
package ch.srf.sport;

import ch.srf.android.network.ExceptionReporter;
import ch.srf.android.network.monitor.NetworkMonitor;
import ch.srf.sport.epg.Day;
import ch.srf.sport.epg.EpgViewModel;
import ch.srf.sport.epg.GetEpgEvents;
import ch.srf.sport.epg.api.DefaultApi;

/**
 * The EPG view model's assisted factory: the day comes from the caller, the rest from the
 * singleton component of the switching provider.
 */
public final class DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$1 implements EpgViewModel.Factory {
  public final DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider switchingProvider;

  public DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$1(
      DaggerHiltSportApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider switchingProviderParam) {
    this.switchingProvider = switchingProviderParam;
  }

  @Override
  public EpgViewModel create(Day day) {
    DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl c = switchingProvider.singletonCImpl;
    // Each create call builds a new view model and a new GetEpgEvents, while the DefaultApi,
    // reporter and NetworkMonitor are the same cached objects for every day.
    return new EpgViewModel(day, new GetEpgEvents((DefaultApi) c.provideEpgApiProvider.get(), (ExceptionReporter) c.provideExceptionReporterProvider.get()),
        (NetworkMonitor) c.provideNetworkMonitorProvider.get());
  }
}
