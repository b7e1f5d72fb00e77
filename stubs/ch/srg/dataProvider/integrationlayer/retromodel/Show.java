// Stand-in for the maker's older player library (not served), written from its callers: a show.
package ch.srg.dataProvider.integrationlayer.retromodel;

import ch.srg.dataProvider.integrationlayer.model.ImageUrl;

public class Show {
    public String id;
    public String urn;
    public String title;
    public String lead;
    public ImageUrl imageUrl;

    public String getId() { return id; }
    public String getUrn() { return urn; }
    public String getTitle() { return title; }
    public String getLead() { return lead; }
    public ImageUrl getImageUrl() { return imageUrl; }
}
