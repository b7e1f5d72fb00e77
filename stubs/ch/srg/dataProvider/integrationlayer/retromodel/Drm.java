// Stand-in for the maker's older player library (not served), written from its callers: the DRM of a resource.
package ch.srg.dataProvider.integrationlayer.retromodel;

public class Drm {
    public DrmType type;
    public String licenseUrl;

    public DrmType getType() { return type; }
    public String getLicenseUrl() { return licenseUrl; }
}
