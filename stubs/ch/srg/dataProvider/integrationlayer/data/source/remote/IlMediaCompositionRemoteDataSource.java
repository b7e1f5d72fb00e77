// Stand-in for the maker's older player library (not served), written from its callers: loads the media composition of a URN from the integration layer.
package ch.srg.dataProvider.integrationlayer.data.source.remote;

import javax.inject.Inject;

import ch.srg.dataProvider.integrationlayer.data.source.Cancellable;
import ch.srg.dataProvider.integrationlayer.data.source.IlDataProviderCallback;
import ch.srg.dataProvider.integrationlayer.requests.IlMediaCompositionService;
import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;

public class IlMediaCompositionRemoteDataSource {
    private final IlMediaCompositionService service;

    @Inject
    public IlMediaCompositionRemoteDataSource(IlMediaCompositionService service) {
        this.service = service;
    }

    public Cancellable getMediaCompositionByUrn(String urn, IlDataProviderCallback<MediaComposition> callback) {
        return IlDataProviderRemote.enqueue(service.getMediaCompositionByUrn(urn), callback);
    }
}
