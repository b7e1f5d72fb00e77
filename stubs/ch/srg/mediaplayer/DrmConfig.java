// Stand-in for the maker's older player library (not served), written from its callers: the DRM licence server and scheme of a stream.
package ch.srg.mediaplayer;

import java.util.UUID;

public class DrmConfig {
    private final String licenceUrl;
    private final UUID drmType;

    public DrmConfig(String licenceUrl, UUID drmType) {
        this.licenceUrl = licenceUrl;
        this.drmType = drmType;
    }

    public String getLicenceUrl() {
        return licenceUrl;
    }

    public UUID getDrmType() {
        return drmType;
    }
}
