/*
 * Holds only $r8$clinit, a public static int whose value is zero.
 */
package ch.srf.sport.result.all;

public final class ResultsAllViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static final int $r8$clinit = 0;
}
