// Stand-in for the maker's older player library (not served), written from its callers: a mark (position in ms) on the player timeline.
package ch.srg.mediaplayer.segment.model;

public class Mark {
    private final long position;
    private final java.util.Date date;

    public Mark(long position) {
        this(position, null);
    }

    /** date: the wall-clock time of the mark in a live stream, else null. */
    public Mark(long position, java.util.Date date) {
        this.position = position;
        this.date = date;
    }

    public java.util.Date getDate() {
        return date;
    }

    public long getPosition() {
        return position;
    }
}
