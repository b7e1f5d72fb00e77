// Stand-in for the maker's older player library (not served), written from its callers: a chapter of a media composition: its resources (streams) and segments.
package ch.srg.dataProvider.integrationlayer.retromodel;

import java.util.List;

public class Chapter extends Segment {
    public List<Resource> resourceList;
    public List<Segment> segmentList;
    public SpriteSheetInfo spriteSheet;
    public String fullLengthUrn;

    public List<Resource> getResourceList() { return resourceList; }
    public List<Segment> getSegmentList() { return segmentList; }
    public SpriteSheetInfo getSpriteSheet() { return spriteSheet; }

    /** The first resource, in the order the integration layer gives (its preferred one). */
    public Resource getFirstResource() {
        return resourceList == null || resourceList.isEmpty() ? null : resourceList.get(0);
    }

    public Segment findSegment(String urn) {
        if (segmentList != null && urn != null) {
            for (Segment segment : segmentList) {
                if (urn.equals(segment.urn)) return segment;
            }
        }
        return null;
    }
}
