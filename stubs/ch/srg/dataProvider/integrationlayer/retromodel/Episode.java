// Stand-in for the maker's older player library (not served), written from its callers: the episode of a media composition.
package ch.srg.dataProvider.integrationlayer.retromodel;

import ch.srg.dataProvider.integrationlayer.model.ImageUrl;

public class Episode {
    public String id;
    public String title;
    public String lead;
    public ImageUrl imageUrl;

    public String getTitle() { return title; }
    public String getLead() { return lead; }
    public ImageUrl getImageUrl() { return imageUrl; }
}
