/*
 * Dagger module that exists only to include TrackingServiceModule.
 */
package ch.srf.android.tracking.service;

@dagger.Module(
  includes = {
    TrackingServiceModule.class
  }
)
public final class HiltWrapper_TrackingServiceModule {
}
