/*
 * Creates SrfTrackingService objects for injection from five dependencies: a coroutine scope, a
 * MappClient, a UdpService, a TrackingDataProvider and a java.time Clock. The constructor and
 * create only store the providers. Each get call asks every provider for a value and passes the
 * results through newInstance to the service constructor, so each get yields a new service object.
 */
package ch.srf.android.tracking.service;

import ch.srf.android.tracking.mapp.MappClient;
import ch.srf.android.tracking.udp.UdpService;

import dagger.internal.Provider;

import java.time.Clock;

import kotlinx.coroutines.CoroutineScope;

public final class SrfTrackingService_Factory implements Provider<SrfTrackingService> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<MappClient> mappClientProvider;

  private final Provider<UdpService> udpServiceProvider;

  private final Provider<TrackingDataProvider> trackingDataProvider;

  private final Provider<Clock> clockProvider;

  public SrfTrackingService_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<MappClient> mappClientProvider, Provider<UdpService> udpServiceProvider,
      Provider<TrackingDataProvider> trackingDataProvider, Provider<Clock> clockProvider) {
    this.scopeProvider = scopeProvider;
    this.mappClientProvider = mappClientProvider;
    this.udpServiceProvider = udpServiceProvider;
    this.trackingDataProvider = trackingDataProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public SrfTrackingService get() {
    // Providers are read in field order, scope first and clock last, matching the argument order
    // newInstance forwards to the SrfTrackingService constructor.
    return newInstance(scopeProvider.get(), mappClientProvider.get(), udpServiceProvider.get(), trackingDataProvider.get(), clockProvider.get());
  }

  public static SrfTrackingService_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<MappClient> mappClientProvider, Provider<UdpService> udpServiceProvider,
      Provider<TrackingDataProvider> trackingDataProvider, Provider<Clock> clockProvider) {
    return new SrfTrackingService_Factory(scopeProvider, mappClientProvider, udpServiceProvider, trackingDataProvider, clockProvider);
  }

  /**
   * Bypasses the providers for callers that already hold all five values.
   */
  public static SrfTrackingService newInstance(CoroutineScope scope, MappClient mappClient,
      UdpService udpService, TrackingDataProvider trackingDataProvider, Clock clock) {
    return new SrfTrackingService(scope, mappClient, udpService, trackingDataProvider, clock);
  }
}
