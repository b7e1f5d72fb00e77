// Stand-in for the maker's older player library (not served), written from its callers: the integration layer service (Retrofit): a channel's now and next.
package ch.srg.dataProvider.integrationlayer.requests;

import ch.srg.dataProvider.integrationlayer.retromodel.Channel;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IlService {
    @GET("integrationlayer/2.0/channel/byUrn/{urn}")
    Call<Channel> getChannel(@Path("urn") String channelUrn, @Query("livestreamUrn") String liveStreamUrn);
}
