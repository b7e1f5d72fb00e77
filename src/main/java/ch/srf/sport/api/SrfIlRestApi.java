/*
 * Retrofit interface that loads a media list from a per-call URL and keeps the raw HTTP response.
 */
package ch.srf.sport.api;

import ch.srf.sport.model.ilv2.MediaListResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface SrfIlRestApi
{

	@GET
	Observable<Response<MediaListResponse>> getVideoList(@Url String url);

}
