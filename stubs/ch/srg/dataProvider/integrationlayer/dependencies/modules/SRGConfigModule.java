// Stand-in for the maker's older player library (not served), written from its callers: Dagger module that gives the URL factory and configuration of an integration layer host.
package ch.srg.dataProvider.integrationlayer.dependencies.modules;

import ch.srg.dataProvider.integrationlayer.IlHost;
import ch.srg.dataProvider.integrationlayer.SRGConfig;
import ch.srg.dataProvider.integrationlayer.SRGUrlFactory;

public class SRGConfigModule {
    private final IlHost ilHost;

    public SRGConfigModule(IlHost ilHost) {
        this.ilHost = ilHost;
    }

    public SRGUrlFactory provideUrlFactory() {
        return new SRGUrlFactory(ilHost);
    }

    public SRGConfig provideIlSRGConfig() {
        return new SRGConfig(ilHost);
    }
}
