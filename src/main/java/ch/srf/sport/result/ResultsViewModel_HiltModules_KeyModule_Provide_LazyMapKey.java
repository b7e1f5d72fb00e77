/*
 * Carries nothing but one public static int constant, fixed at zero.
 */
package ch.srf.sport.result;

public final class ResultsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static final int $r8$clinit = 0;
}
