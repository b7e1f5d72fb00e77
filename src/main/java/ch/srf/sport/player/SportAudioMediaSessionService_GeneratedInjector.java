/*
 * Empty marker type that the service's component is cast to during injection.
 */
package ch.srf.sport.player;

public interface SportAudioMediaSessionService_GeneratedInjector {
}
