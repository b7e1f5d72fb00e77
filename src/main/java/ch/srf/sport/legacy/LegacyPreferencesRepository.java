package ch.srf.sport.legacy;

/**
 * Marker interface with no members; it is bound through dependency injection.
 */
public interface LegacyPreferencesRepository {
}
