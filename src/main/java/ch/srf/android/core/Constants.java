package ch.srf.android.core;

/**
 * Holds no members.
 */
public class Constants {
}
