package ch.srf.android.tracking;

/**
 * Resource Ids to manually access resources from code.
 */
public final class R {
  private R() {}
}
