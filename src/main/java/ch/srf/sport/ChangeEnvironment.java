package ch.srf.sport;

/**
 * Marker interface with no members; it declares nothing for implementors to provide.
 */
public interface ChangeEnvironment {
}
