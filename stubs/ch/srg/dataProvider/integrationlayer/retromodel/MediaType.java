// Stand-in for the maker's older player library (not served), written from its callers: the media type.
package ch.srg.dataProvider.integrationlayer.retromodel;

public enum MediaType {
    VIDEO, AUDIO, IMAGE
}
