package ch.srf.android.consentmanagement;

public final class R {
  private R() {
  }
}
