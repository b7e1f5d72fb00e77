// Stand-in for the maker's older player library (not served), written from its callers: the DRM type of a resource.
package ch.srg.dataProvider.integrationlayer.retromodel;

public enum DrmType {
    WIDEVINE, PLAYREADY, FAIRPLAY
}
