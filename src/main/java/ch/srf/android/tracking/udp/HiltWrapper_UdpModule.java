/*
 * Dagger module whose only role is to include UdpModule.
 */
package ch.srf.android.tracking.udp;

@dagger.Module(
  includes = {
    UdpModule.class
  }
)
public final class HiltWrapper_UdpModule {
}
