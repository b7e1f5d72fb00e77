package ch.srf.android.media.facade;

import ch.srf.android.media.entity.MediaInfo;

/**
 * Implemented by facades that can report the segment currently playing.
 */
public interface SegmentSupport {

    /**
     * Get the current segment info.
     */
    MediaInfo getSegmentInfo();
}
