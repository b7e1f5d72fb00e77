/*
 * Retrofit endpoint that fetches a landing page result, placing the given content id into the
 * request path.
 */
package ch.srf.android.eco.api;

import ch.srf.android.widget.model.LandingpageApiResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AronResource {
    @GET("aron/api/mobile/pageview/v1/{urn}")
    Call<LandingpageApiResult> getArticles(@Path(value = "urn") String contentId);
}
