// Stand-in for the maker's older player library (not served), written from its callers: the Akamai token service (Retrofit).
package ch.srg.dataProvider.integrationlayer.requests;

import ch.srg.dataProvider.integrationlayer.model.TokenGson;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TokenService {
    @GET("akahd/token")
    Call<TokenGson> getToken(@Query("acl") String acl);
}
