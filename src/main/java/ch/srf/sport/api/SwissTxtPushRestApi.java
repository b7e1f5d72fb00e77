/*
 * Retrofit interface that fetches one sport's push configuration. The sport key fills the path
 * segment, and the language is sent as a query parameter.
 */
package ch.srf.sport.api;

import ch.srf.sport.model.push.PushConfig;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SwissTxtPushRestApi {

    @GET("sports/{sportKey}")
    Observable<Response<PushConfig>> getIncidents(@Path("sportKey") String sportKey, @Query("lang") String language);

}
