// Stand-in for the maker's older player library (not served), written from its callers: a stream resource of a chapter.
package ch.srg.dataProvider.integrationlayer.retromodel;

import java.util.List;
import java.util.Map;

public class Resource {
    public String url;
    public String quality;
    public String protocol;
    public String streaming;
    public String mimeType;
    public String encoding;
    public boolean live;
    public boolean dvr;
    public String tokenType;
    public List<Drm> drmList;
    public Map<String, String> analyticsData;

    public String getUrl() { return url; }
    public boolean isDvr() { return dvr; }
    public boolean isLive() { return live; }
    public boolean hasDrm() { return drmList != null && !drmList.isEmpty(); }
    public Map<String, String> getComscoreAnalyticsData() { return analyticsData; }
}
