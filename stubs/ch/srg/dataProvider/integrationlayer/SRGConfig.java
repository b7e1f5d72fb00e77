// Stand-in for the maker's older player library (not served), written from its callers: the integration layer configuration (its host).
package ch.srg.dataProvider.integrationlayer;

public class SRGConfig {
    private final IlHost ilHost;

    public SRGConfig(IlHost ilHost) {
        this.ilHost = ilHost;
    }

    public IlHost getIlHost() {
        return ilHost;
    }
}
