// Stand-in for the maker's older player library (not served), written from its callers: a media (a list item of the integration layer).
package ch.srg.dataProvider.integrationlayer.retromodel;

import java.util.Date;

import ch.srg.dataProvider.integrationlayer.model.ImageUrl;
import ch.srg.dataProvider.integrationlayer.model.SRGDisplayableMedia;

public class Media implements SRGDisplayableMedia {
    public String id;
    public String urn;
    public String title;
    public String lead;
    public String description;
    public ImageUrl imageUrl;
    public MediaType mediaType;
    public long duration;
    public Date date;
    public Show show;

    @Override public String getUrn() { return urn; }
    @Override public String getTitle() { return title; }
    @Override public String getLead() { return lead; }
    @Override public ImageUrl getImageUrl() { return imageUrl; }
    public String getDescription() { return description; }
    public MediaType getMediaType() { return mediaType; }
    public long getDuration() { return duration; }
    public Date getDate() { return date; }
    public Show getShow() { return show; }
}
