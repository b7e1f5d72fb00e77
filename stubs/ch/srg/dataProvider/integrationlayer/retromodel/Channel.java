// Stand-in for the maker's older player library (not served), written from its callers: a channel.
package ch.srg.dataProvider.integrationlayer.retromodel;

import ch.srg.dataProvider.integrationlayer.model.ImageUrl;

public class Channel {
    public String id;
    public String urn;
    public String title;
    public ImageUrl imageUrl;

    public String getUrn() { return urn; }
    public String getTitle() { return title; }
    public ImageUrl getImageUrl() { return imageUrl; }
}
