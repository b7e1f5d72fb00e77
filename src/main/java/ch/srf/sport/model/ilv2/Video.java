/*
 * Copies the fields of a video-typed MediaWithLabel into a compact teaser that can be passed
 * through Android parcels. The MediaWithLabel constructor rejects any other media type, turns the
 * URN string into a Uri, and reduces the image objects to raw URL strings. Parceling writes eight
 * values, and the Parcel constructor reads them back in the same order. The date is carried as a
 * string through the shared API date formatter.
 */
package ch.srf.sport.model.ilv2;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import ch.srf.sport.model.cms.Teaser;
import ch.srf.sport.util.Formatter;
import ch.srg.dataProvider.integrationlayer.retromodel.MediaType;
import ch.srg.dataProvider.integrationlayer.retromodel.Show;

import java.util.Date;

/**
 * Lightweight Media Model
 */
public class Video implements Teaser{
    private Uri urn;
    private String title;

    private String label;
    private Date publishedDate;
    private String videoImage;
    private String showTitle;
    private String showImage;
    private long duration;

    public Uri getUrn() {
        return urn;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public Date getPublishedDate() {
        return publishedDate;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public String getShowImage() {
        return showImage;
    }

    public long getDuration() {
        return duration;
    }

    public Video (MediaWithLabel media){
        // The type check runs before any field is assigned, so a rejected media throws with its
        // type in the message and leaves no half-built Video.
        if(!MediaType.VIDEO.equals(media.getMediaType())){
            throw new IllegalArgumentException("This Media cannot be converted into a Video. Type is [" + media.getMediaType() + "]");
        }
        this.urn = Uri.parse(media.getUrn());
        this.title = media.getTitle();
        this.label = media.getLabel();
        this.publishedDate = media.getDate();
        this.videoImage = media.getImageUrl().getRawUrl();
        this.showTitle = media.getShowTitle();
        Show show = media.show;
        // Without an attached show the show image stays null, and it is then parceled as a null
        // string.
        this.showImage = (show != null) ? show.getImageUrl().getRawUrl() : null;
        this.duration = media.getDuration();
    }

    public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(urn.toString());
        parcel.writeString(title);
        parcel.writeString(label);
        // The date travels as text: it is formatted here from epoch millis and parsed back with
        // the same formatter in the Parcel constructor, so both sides must keep using that one
        // formatter.
        parcel.writeString(Formatter.API_DATE_FORMATTER.print(publishedDate.getTime()));
        parcel.writeString(videoImage);
        parcel.writeString(showTitle);
        parcel.writeString(showImage);
        parcel.writeLong(duration);
    }

    /**
     * Must read in exactly the order writeToParcel wrote: URN, title, label, date string, both
     * images and show title, then duration; reordering either side shifts every later value.
     */
    protected Video(Parcel in) {
        urn = Uri.parse(in.readString());
        title = in.readString();
        label = in.readString();
        publishedDate = Formatter.API_DATE_FORMATTER.parseDateTime(in.readString()).toDate();
        videoImage = in.readString();
        showTitle = in.readString();
        showImage = in.readString();
        duration = in.readLong();
    }
}
