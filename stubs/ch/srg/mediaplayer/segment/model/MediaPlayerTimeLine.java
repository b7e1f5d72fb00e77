// Stand-in for the maker's older player library (not served), written from its callers: the seekable window of the player: its start (wall-clock ms for a live window, 0 otherwise), its duration, and whether it moves (live) and can be seeked (DVR).
package ch.srg.mediaplayer.segment.model;

public class MediaPlayerTimeLine {
    private final long startTimeMs;
    private final long durationMs;
    private final boolean dynamicWindow;
    private final boolean seekable;

    public MediaPlayerTimeLine() {
        this(0, 0, false, true);
    }

    public MediaPlayerTimeLine(long startTimeMs, long durationMs) {
        this(startTimeMs, durationMs, false, true);
    }

    public MediaPlayerTimeLine(long startTimeMs, long durationMs, boolean dynamicWindow, boolean seekable) {
        this.startTimeMs = startTimeMs;
        this.durationMs = durationMs;
        this.dynamicWindow = dynamicWindow;
        this.seekable = seekable;
    }

    public long getStartTimeMs() { return startTimeMs; }
    public long getDurationMs() { return durationMs; }
    public boolean isDynamicWindow() { return dynamicWindow; }
    public boolean isSeekable() { return seekable; }

    /** The position in the window of a time (ms). */
    public long getPosition(long time) {
        return time - startTimeMs;
    }

    /** The time (ms) of a position in the window. */
    public long getTime(long position) {
        return startTimeMs + position;
    }

    /** Within 30 s of the end of the window. */
    public boolean isAtLivePosition(long position) {
        return position >= durationMs - 30_000;
    }
}
