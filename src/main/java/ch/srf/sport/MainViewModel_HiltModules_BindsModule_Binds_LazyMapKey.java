/*
 * Holds only one constant field set to zero, and nothing else.
 */
package ch.srf.sport;

public final class MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static final int $r8$clinit = 0;
}
