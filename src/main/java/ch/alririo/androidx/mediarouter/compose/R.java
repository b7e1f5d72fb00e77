package ch.alririo.androidx.mediarouter.compose;

public final class R {
    private R() {
    }
}
