// Stand-in for the maker's older player library (not served), written from its callers: the base URLs of the integration layer, its token service and the performance reports, all on the configured host.
package ch.srg.dataProvider.integrationlayer;

public class SRGUrlFactory {
    private final IlHost ilHost;

    public SRGUrlFactory(IlHost ilHost) {
        this.ilHost = ilHost;
    }

    public IlHost getIlHost() {
        return ilHost;
    }

    /** Retrofit base URL of the integration layer services (paths start with integrationlayer/2.0/). */
    public String getIlUrl() {
        return ilHost.getBaseUrl();
    }

    public String getTokenUrl() {
        return ilHost.getBaseUrl();
    }

    public String getPerformanceUrl() {
        return ilHost.getBaseUrl();
    }
}
