// Stand-in for the maker's older player library (not served), written from its callers: listener of the segment list (click on a segment, highlighted segment).
package ch.srg.srgmediaplayer.fragment.adapters;

import android.view.View;

import ch.srg.mediaplayer.segment.model.Segment;

public interface SegmentListener {
    void onSegmentClick(View view, Segment segment);

    void onSegmentHighlighted(Segment segment);
}
