// Stand-in for the maker's older player library (not served), written from its callers: a mark (position in ms) on the player timeline.
package ch.srg.mediaplayer.segment.model;

public class Mark {
    private final long position;

    public Mark(long position) {
        this.position = position;
    }

    public long getPosition() {
        return position;
    }
}
