/*
 * Holds descriptive data for one playable media item or segment, both serialised through Gson and
 * persisted with ORMLite. Fields are filled through plain setters, as MediaEntityConverter does.
 * Equality compares the descriptive fields rather than identity, so two instances built from the
 * same source compare equal.
 */
package ch.srf.android.media.entity;

import ch.srf.android.core.entity.Entity;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;

import java.util.Objects;

public class MediaInfo extends Entity
{
    /**
     * Tag key under which MediaEntityConverter stores the source object, a composition or a
     * segment, that a MediaInfo was built from.
     */
    public static final String TAG_ORIGINAL_MODEL = "originalModel";

    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_AUDIO = "audio";

    //region Properties

    @Expose
    @DatabaseField
    protected String description;

    @Expose
    @DatabaseField
    protected String title;

    @Expose
    @DatabaseField
    protected String mediaIdentifier;

    @Expose
    @DatabaseField
    protected String mediaType;

    /**
     * Exposed to Gson but carries no DatabaseField annotation, so ORMLite stores no column for it
     * and an entity read back from the database has a null channel.
     */
    @Expose
    protected SrfTvChannel channel;

    @Expose
    @DatabaseField
    protected String urn;

    /**
     * Duration as set by the converter: the source duration as a float, or -1 when the source
     * value is negative; null when never set.
     */
    @Expose
    @DatabaseField
    protected Float length;

    @Expose
    @DatabaseField
    protected String imageUrl;

    /**
     * Marked non-null in the database and defaulting to false, so an instance that never had
     * setLive called can still be stored.
     */
    @Expose
    @DatabaseField(canBeNull = false)
    protected Boolean isLive = Boolean.FALSE;

    @Expose
    @DatabaseField(canBeNull = false)
    protected Boolean isSegment = Boolean.FALSE;

    //endregion

    //region Getter and Setter

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getMediaIdentifier()
    {
        return mediaIdentifier;
    }

    public void setMediaIdentifier(String mediaIdentifier)
    {
        this.mediaIdentifier = mediaIdentifier;
    }

    public void setMediaType(String mediaType)
    {
        this.mediaType = mediaType;
    }

    public SrfTvChannel getChannel()
    {
        return channel;
    }

    public void setChannel(SrfTvChannel channel)
    {
        this.channel = channel;
    }

    public void setUrn(String urn)
    {
        this.urn = urn;
    }

    public String getUrn()
    {
        return urn;
    }

    public String getMediaType()
    {
        return mediaType;
    }

    public Float getLength()
    {
        return length;
    }

    public void setLength(Float length)
    {
        this.length = length;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public Boolean isLive()
    {
        return isLive;
    }

    public void setLive(Boolean live)
    {
        isLive = live;
    }

    public void setSegment(Boolean segment)
    {
        isSegment = segment;
    }

    public Boolean isSegment()
    {
        return isSegment;
    }

    //endregion

    // region Hashcode and equals

    @Override
    public int hashCode()
    {
        // Hashes the same eight values that equals compares; urn and mediaType are left out of
        // both, so two items that differ only there are equal and hash alike.
        return Objects.hash(getTitle(), getImageUrl(), getDescription(), getChannel(), getLength(), getMediaIdentifier(), isLive(), isSegment());
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a plain MediaInfo
     * even with identical fields.
     */
    @Override
    public boolean equals(Object o)
    {
        if (o == null) return false;
        if (o.getClass() != getClass()) return false;
        MediaInfo that = (MediaInfo)o;
        return Objects.equals(this.getTitle(), that.getTitle()) &&
               Objects.equals(this.getDescription(), that.getDescription()) &&
               Objects.equals(this.getChannel(), that.getChannel()) &&
               Objects.equals(this.getImageUrl(), that.getImageUrl()) &&
               Objects.equals(this.getLength(), that.getLength()) &&
               Objects.equals(this.getMediaIdentifier(), that.getMediaIdentifier()) &&
               Objects.equals(this.isLive(), that.isLive()) &&
               Objects.equals(this.isSegment(), that.isSegment());
    }

    // endregion
}
