/*
 * Supplies the AppMetaData from TrackingConfigModule.INSTANCE and fails through
 * Preconditions.checkNotNullFromProvides when it is null. get() delegates to the same static
 * method, so both paths behave alike.
 */
package ch.srf.sport.tracking.di;

import ch.srf.android.tracking.metadata.AppMetaData;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TrackingConfigModule_ProvideAppMetaDataFactory implements Provider {
    public static AppMetaData provideAppMetaData() {
        AppMetaData appMetaData = TrackingConfigModule.INSTANCE.provideAppMetaData();
        Preconditions.checkNotNullFromProvides(appMetaData);
        return appMetaData;
    }

    @Override
    public final Object get() {
        return provideAppMetaData();
    }
}
