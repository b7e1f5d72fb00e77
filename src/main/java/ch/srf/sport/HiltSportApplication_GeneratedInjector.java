/*
 * An empty interface: it declares no methods and holds no state.
 */
package ch.srf.sport;

public interface HiltSportApplication_GeneratedInjector {
}
