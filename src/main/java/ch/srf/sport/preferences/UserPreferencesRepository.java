package ch.srf.sport.preferences;

/**
 * Declares no methods, so implementations need provide nothing.
 */
public interface UserPreferencesRepository {
}
