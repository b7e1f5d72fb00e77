/*
 * Retrofit interface that fetches a list of TV program results from a full URL supplied on each
 * call.
 */
package ch.srf.sport.api;

import ch.srf.sport.model.ws.TvProgramResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface SrfCmsRestApi {

    @GET
    Observable<List<TvProgramResult>> getTvProgram(@Url String url);

}
