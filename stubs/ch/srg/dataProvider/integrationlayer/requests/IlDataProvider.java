// Stand-in for the maker's older player library (not served), written from its callers: integration layer data provider over IlService.
package ch.srg.dataProvider.integrationlayer.requests;

public class IlDataProvider {
    private final IlService ilService;

    public IlDataProvider(IlService ilService) {
        this.ilService = ilService;
    }

    public IlService getIlService() {
        return ilService;
    }
}
