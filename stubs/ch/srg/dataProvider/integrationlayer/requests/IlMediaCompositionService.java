// Stand-in for the maker's older player library (not served), written from its callers: the integration layer's media composition service (Retrofit).
package ch.srg.dataProvider.integrationlayer.requests;

import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface IlMediaCompositionService {
    @GET("integrationlayer/2.0/mediaComposition/byUrn/{urn}.json")
    Call<MediaComposition> getMediaCompositionByUrn(@Path("urn") String urn);
}
