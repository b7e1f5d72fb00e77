/*
 * Declares nothing but $r8$clinit, a public static int fixed at zero.
 */
package ch.srf.sport.result.daily;

public final class ResultsDailyViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
    public static final int $r8$clinit = 0;
}
