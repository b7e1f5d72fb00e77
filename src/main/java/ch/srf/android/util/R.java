package ch.srf.android.util;

/**
 * Resource Ids to manually access resources from code.
 */
public final class R {
  private R() {}
}
