/*
 * Dagger module that exists only to include MappModule.
 */
package ch.srf.android.tracking.mapp;

@dagger.Module(
  includes = {
    MappModule.class
  }
)
public final class HiltWrapper_MappModule {
}
