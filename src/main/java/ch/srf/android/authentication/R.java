package ch.srf.android.authentication;

public final class R {
    private R() {}
}
