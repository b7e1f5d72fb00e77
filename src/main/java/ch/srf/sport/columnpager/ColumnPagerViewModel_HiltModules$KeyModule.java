/*
 * Dagger module whose only binding is a static provider that always returns true.
 */
package ch.srf.sport.columnpager;

import dagger.Provides;

public final class ColumnPagerViewModel_HiltModules$KeyModule {
    private ColumnPagerViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static boolean provide() {
        return true;
    }
}
