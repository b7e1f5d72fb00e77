/*
 * Pulls AuthenticationModule's bindings into Hilt's component graph by including it.
 */
package ch.srf.android.authentication.di;

import dagger.Module;

@Module(
    includes = AuthenticationModule.class
)
public final class HiltWrapper_AuthenticationModule {
}
