/*
 * Empty Dagger module that brings in ConsentManagerModule through its includes list.
 */
package ch.srf.android.consentmanagement.di;

@dagger.Module(
    includes = {
        ConsentManagerModule.class
    }
)
public final class HiltWrapper_ConsentManagerModule {
}
