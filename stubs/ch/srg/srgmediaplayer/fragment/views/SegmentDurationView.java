// Stand-in for the maker's older player library (not served), written from its callers: the duration label of a segment in the segment list (m:ss).
package ch.srg.srgmediaplayer.fragment.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

import ch.srg.mediaplayer.segment.model.Segment;

public class SegmentDurationView extends AppCompatTextView {
    public SegmentDurationView(Context context) {
        super(context);
    }

    public SegmentDurationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** current: the segment being played (shown selected). */
    public void setSegment(Segment segment, boolean current) {
        long seconds = Math.max(0, (segment.getMarkOut().getPosition() - segment.getMarkIn().getPosition()) / 1000);
        setText(String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60));
        setSelected(current);
    }
}
