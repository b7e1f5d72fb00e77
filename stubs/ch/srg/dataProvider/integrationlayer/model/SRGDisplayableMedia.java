// Stand-in for the maker's older player library (not served), written from its callers: a media that can be shown (title, lead, image).
package ch.srg.dataProvider.integrationlayer.model;

public interface SRGDisplayableMedia {
    String getUrn();

    String getTitle();

    String getLead();

    ImageUrl getImageUrl();
}
