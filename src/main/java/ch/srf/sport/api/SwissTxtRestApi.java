/*
 * Retrofit interface for live sport data. Every method takes a full URL per call. The Observable
 * methods wrap the whole Response, so callers can inspect status and headers.
 */
package ch.srf.sport.api;

import ch.srf.sport.model.SportResultItem;
import ch.srf.sport.model.live.apimodels.EventEdits;
import ch.srf.sport.model.live.apimodels.LiveCenterScoreBoard;
import ch.srf.sport.model.live.apimodels.LiveStreamEvent;
import ch.srf.sport.model.live.apimodels.SportLiveElement;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface SwissTxtRestApi
{
	@GET
	Observable<Response<List<SportLiveElement>>> getAllLiveSportEvents(@Url String url);

	@GET
	Observable<Response<LiveCenterScoreBoard>> getEventItem(@Url String url);

	@GET
	Observable<Response<List<LiveStreamEvent>>> getLiveStreamEvents(@Url String url);

	@GET
	Observable<Response<List<EventEdits>>> getEventsData(@Url String url);

	/**
	 * Unlike the other methods, this returns a plain Call, which the caller must execute or
	 * enqueue.
	 */
	@GET
	Call<List<SportResultItem>> getSportResultNavigation(@Url String url);
}
