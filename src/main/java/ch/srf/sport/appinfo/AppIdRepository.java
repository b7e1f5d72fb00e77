package ch.srf.sport.appinfo;

/**
 * Marker interface with no members; implementations are bound to this type through dependency
 * injection.
 */
public interface AppIdRepository {
}
