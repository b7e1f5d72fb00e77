/*
 * Marker interface that the activity component implements, so that MainActivity can be injected
 * through it.
 */
package ch.srf.sport;

public interface MainActivity_GeneratedInjector {
}
