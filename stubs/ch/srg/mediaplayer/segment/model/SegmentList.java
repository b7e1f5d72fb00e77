// Stand-in for the maker's older player library (not served), written from its callers: the segments of the player timeline.
package ch.srg.mediaplayer.segment.model;

import java.util.ArrayList;

public class SegmentList extends ArrayList<Segment> {
    public Segment findSegmentById(String identifier) {
        for (Segment segment : this) {
            if (segment.getIdentifier() != null && segment.getIdentifier().equals(identifier)) return segment;
        }
        return null;
    }

    /** The segment that holds position, or null. */
    public Segment findSegmentAtPosition(long position) {
        for (Segment segment : this) {
            if (segment.contains(position)) return segment;
        }
        return null;
    }
}
