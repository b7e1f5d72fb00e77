// Stand-in for the maker's older player library (not served), written from its callers: the seekable window of the player (start and duration in ms, live edge).
package ch.srg.mediaplayer.segment.model;

public class MediaPlayerTimeLine {
    private final long startTimeMs;
    private final long durationMs;

    public MediaPlayerTimeLine() {
        this(0, 0);
    }

    public MediaPlayerTimeLine(long startTimeMs, long durationMs) {
        this.startTimeMs = startTimeMs;
        this.durationMs = durationMs;
    }

    public long getStartTimeMs() { return startTimeMs; }
    public long getDurationMs() { return durationMs; }

    /** The position in the window of a time (ms). */
    public long getPosition(long time) {
        return time - startTimeMs;
    }

    /** Within 30 s of the end of the window. */
    public boolean isAtLivePosition(long position) {
        return position >= startTimeMs + durationMs - 30_000;
    }
}
