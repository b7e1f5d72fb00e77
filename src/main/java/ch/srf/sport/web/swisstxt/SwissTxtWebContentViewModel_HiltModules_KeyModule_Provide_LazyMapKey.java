/*
 * Holds nothing but the public constant $r8$clinit, set to 0.
 */
package ch.srf.sport.web.swisstxt;

public final class SwissTxtWebContentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static final int $r8$clinit = 0;
}
