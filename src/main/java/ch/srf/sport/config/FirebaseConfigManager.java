package ch.srf.sport.config;

/**
 * Marker interface with no members; it is bound through dependency injection.
 */
public interface FirebaseConfigManager {
}
