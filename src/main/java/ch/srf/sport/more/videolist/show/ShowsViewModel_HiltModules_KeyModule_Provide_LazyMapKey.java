/*
 * Declares only one public constant, zero, with no methods or instances.
 */
package ch.srf.sport.more.videolist.show;

public final class ShowsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static final int $r8$clinit = 0;
}
