package ch.srf.android.data;

public final class R {
    private R() {
    }
}
