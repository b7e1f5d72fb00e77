/*
 * Marker class whose only member is an int constant set to 0.
 */
package ch.srf.sport.more.featureflags;

public final class FeatureFlagsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static final int $r8$clinit = 0;
}
