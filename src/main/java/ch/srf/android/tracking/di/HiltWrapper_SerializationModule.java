/*
 * Dagger module whose only role is to include SerializationModule.
 */
package ch.srf.android.tracking.di;

@dagger.Module(
  includes = {
    SerializationModule.class
  }
)
public final class HiltWrapper_SerializationModule {
}
