/*
 * Builds a MediaInfo either from a media composition, using its current chapter, or from a single
 * player segment. Both paths keep the source object as a tag and parse its identifier as a Urn to
 * fill the identifier and type. They differ in how the live and segment flags are set.
 */
package ch.srf.android.media.facade;

import ch.srf.android.media.entity.MediaInfo;
import ch.srf.android.media.entity.SrfTvChannel;
import ch.srf.android.media.util.Urn;
import ch.srg.dataProvider.integrationlayer.retromodel.Channel;
import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;
import ch.srg.dataProvider.integrationlayer.retromodel.Segment;

/**
 * This class allows to map mediaplayer entities to media entity instances.
 */
public class MediaEntityConverter
{

    protected MediaInfo toMediaInfo(MediaComposition mediaComposition)
    {
        Channel channel = mediaComposition.getChannel();
        // When no chapter matches the chapter URN, the result holds only the tag and possibly the
        // channel; all chapter fields stay unset.
        Segment current = mediaComposition.findChapter(mediaComposition.getChapterUrn());

        MediaInfo info = new MediaInfo();

        info.setTag(MediaInfo.TAG_ORIGINAL_MODEL, mediaComposition);

        if (current != null)
        {
            Urn urn = Urn.parse(mediaComposition.getChapterUrn());

            info.setTitle(current.getTitle());
            info.setDescription(current.getDescription());
            info.setImageUrl(current.getImageUrl().getRawUrl());
            // Any negative duration collapses to -1: -500 gives -1.0, 90000 gives 90000.0.
            info.setLength(current.getDuration() >= 0 ? (float) current.getDuration() : (float) -1);
            info.setUrn(urn.toString());

            info.setMediaIdentifier(urn.getMediaId());
            info.setMediaType(urn.getMediaType());
            info.setLive(current.isLive());

            info.setSegment(false);
        }

        if (channel != null)
        {
            // A channel title that no constant matches yields UNKNOWN; without a channel the field
            // stays null.
            info.setChannel(SrfTvChannel.fromPrettyName(channel.getTitle()));
        }

        return info;
    }

    protected MediaInfo toMediaInfo(ch.srg.mediaplayer.segment.model.Segment segment)
    {
        MediaInfo info = new MediaInfo();
        info.setTag(MediaInfo.TAG_ORIGINAL_MODEL, segment);

        Urn urn = Urn.parse(segment.getIdentifier());
        info.setTitle(segment.getTitle());
        info.setDescription(segment.getDescription());
        info.setImageUrl(segment.getImageUrl());
        info.setLength(segment.getDuration() >= 0 ? (float) segment.getDuration() : (float) -1);
        info.setUrn(urn.toString());

        info.setMediaIdentifier(urn.getMediaId());
        info.setMediaType(urn.getMediaType());
        // Segments are always stored as not live and flagged as segments.
        info.setLive(false);

        info.setSegment(true);

        return info;
    }
}
