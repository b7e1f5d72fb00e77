package ch.srf.android.di;

public final class R {
    private R() {
    }
}
