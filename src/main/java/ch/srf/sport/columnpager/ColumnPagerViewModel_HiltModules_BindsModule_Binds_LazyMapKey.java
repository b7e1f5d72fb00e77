/*
 * Declares nothing but one public static int constant, set to zero.
 */
package ch.srf.sport.columnpager;

public final class ColumnPagerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static final int $r8$clinit = 0;
}
