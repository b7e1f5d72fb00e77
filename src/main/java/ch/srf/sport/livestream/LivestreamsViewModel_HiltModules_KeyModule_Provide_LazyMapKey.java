/*
 * Declares nothing but one public static int constant, set to zero.
 */
package ch.srf.sport.livestream;

public final class LivestreamsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static final int $r8$clinit = 0;
}
