// Stand-in for the maker's older player library (not served), written from its callers: a segment of a media composition chapter (integration layer 2.0 JSON, read with Gson).
package ch.srg.dataProvider.integrationlayer.retromodel;

import java.util.Date;
import java.util.Map;

import ch.srg.dataProvider.integrationlayer.model.ImageUrl;
import ch.srg.dataProvider.integrationlayer.model.SRGDisplayableMedia;

public class Segment implements SRGDisplayableMedia {
    public String id;
    public String urn;
    public String title;
    public String lead;
    public String description;
    public ImageUrl imageUrl;
    public String type;
    public MediaType mediaType;
    public String blockReason;
    public long markIn;
    public long markOut;
    public long duration = -1;
    public Date validFrom;
    public Date validTo;
    public String presentation;
    public Boolean displayable;
    public Map<String, String> analyticsData;

    public String getUrn() { return urn; }
    public String getIdentifier() { return urn; }
    public String getTitle() { return title; }
    public String getLead() { return lead; }
    public String getDescription() { return description; }
    public ImageUrl getImageUrl() { return imageUrl; }
    public MediaType getMediaType() { return mediaType; }
    public String getBlockReason() { return blockReason; }
    public String getBlockingReason() { return blockReason; }
    public long getMarkIn() { return markIn; }
    public long getMarkOut() { return markOut; }
    public long getDuration() { return duration; }
    public Date getValidFrom() { return validFrom; }
    public Date getValidTo() { return validTo; }
    public Map<String, String> getComscoreAnalyticsData() { return analyticsData; }
    public boolean isBlocked() { return blockReason != null; }
    public boolean isDisplayable() { return displayable == null || displayable; }
    public boolean is360() { return "VIDEO_360".equals(presentation); }
    public boolean isLive() { return type != null && type.contains("LIVESTREAM"); }

    @Override
    public String toString() { return "Segment{" + urn + "}"; }
}
