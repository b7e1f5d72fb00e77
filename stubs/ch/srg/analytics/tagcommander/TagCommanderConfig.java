// Stand-in for the maker's older player library (not served), written from its callers: the TagCommander site and container.
package ch.srg.analytics.tagcommander;

public class TagCommanderConfig {
    private final int siteId;
    private final int containerId;

    public TagCommanderConfig(int siteId, int containerId) {
        this.siteId = siteId;
        this.containerId = containerId;
    }

    public int getSiteId() { return siteId; }
    public int getContainerId() { return containerId; }
}
