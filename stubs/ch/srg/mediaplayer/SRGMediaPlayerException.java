// Stand-in for the maker's older player library (not served), written from its callers: a media player error with its reason.
package ch.srg.mediaplayer;

public class SRGMediaPlayerException extends Exception {
    public enum Reason {
        PLAYER, DRM, TOKEN, RESOURCE, NETWORK, BLOCKED, UNKNOWN
    }

    private final Reason reason;

    public SRGMediaPlayerException(String message, Throwable cause, Reason reason) {
        super(message, cause);
        this.reason = reason;
    }

    public Reason getReason() {
        return reason;
    }
}
