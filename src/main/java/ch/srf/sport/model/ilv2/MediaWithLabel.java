/*
 * Adds a list label, read through getLabel, to the integration layer Media, and reads the show
 * title through the inherited show field.
 */
package ch.srf.sport.model.ilv2;

import ch.srg.dataProvider.integrationlayer.retromodel.Media;

/**
 * A media of an integration layer media list, with the label the list gives it.
 */
public class MediaWithLabel extends Media {

    private String label;

    public String getLabel() {
        return label;
    }

    /** The title of the media's show, null without a show. */
    public String getShowTitle() {
        return show != null ? show.getTitle() : null;
    }
}
