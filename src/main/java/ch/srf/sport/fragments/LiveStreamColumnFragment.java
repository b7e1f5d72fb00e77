/*
 * Shows a column of live-stream events and opens an event's detail screen when one is tapped.
 * loadData fetches events from the endpoint URL, keeps those that have a live stream and have not
 * ended, and replaces the teaser list held in the column state before refreshing the adapter. A
 * failed load shows a full-screen error when nothing is displayed yet, otherwise a snackbar. A tap
 * on a LiveStreamEvent fetches that event's item, derives the season, first phase and sport key
 * from the scoreboard, and launches a SportEvent deeplink. Each request has its own Obtainer
 * field, which is unsubscribed before a new request of that kind and in onStop.
 */
package ch.srf.sport.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ch.srf.android.Srf;
import ch.srf.android.basic.Optional;
import ch.srf.android.core.activity.command.ViewCommand;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.FragmentUtil;
import ch.srf.android.deeplink.schema.SportEvent;
import ch.srf.android.deeplink.util.DeeplinkBuilder;
import ch.srf.sport.R;
import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.adapters.EpgColumnAdapter;
import ch.srf.sport.adapters.LiveStreamColumnAdapter;
import ch.srf.sport.businesslogic.TimeCalculation;
import ch.srf.sport.model.MenuItem;
import ch.srf.sport.model.UrlConfigType;
import ch.srf.sport.model.UrlParameterKey;
import ch.srf.sport.model.cms.Teaser;
import ch.srf.sport.model.live.apimodels.ContestInfo;
import ch.srf.sport.model.live.apimodels.LiveCenterScoreBoard;
import ch.srf.sport.model.live.apimodels.LiveStreamEvent;
import ch.srf.sport.model.live.apimodels.Phase;
import ch.srf.sport.rx.Obtainer;
import ch.srf.sport.shortcuts.MeasurementHelper;
import ch.srf.sport.theme.Themes;
import ch.srf.sport.theme.ext.ExtensionTeaser;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class LiveStreamColumnFragment extends AbstractEpgColumnFragment {

    /**
     * Subscriber of the event list request; loadData replaces it on every call.
     */
    private Obtainer<List<LiveStreamEvent>> liveStreamListSubscriber;
    /**
     * Subscriber of the event detail request started by a tap; replaced on every tap.
     */
    private Obtainer<Response<LiveCenterScoreBoard>> liveCenterResponseSubscriber;

    /**
     * Arguments go into the bundle, and columnKeyOpt and endpointUrl are also assigned directly on
     * the returned instance.
     */
    public static LiveStreamColumnFragment newInstance(Context context, MenuItem menuItem, int columnPosition, String title, String baseUrl) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("ch.srf.sport.MENU_ITEM", menuItem);
        arguments.putSerializable("ch.srf.sport.COLUMN_POSITION", columnPosition);
        arguments.putString("ch.srf.sport.COLUMN_KEY", title);
        arguments.putString("ch.srf.sport.ENDPOINT_URL", baseUrl);

        LiveStreamColumnFragment fragment = FragmentUtil.instantiateFragment(context, LiveStreamColumnFragment.class, arguments);
        fragment.columnKeyOpt = Optional.Companion.ofNullable(title);
        fragment.endpointUrl = baseUrl;
        return fragment;
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View clickedView) {
        // Positions beyond the teaser list are ignored, so an adapter row without a matching
        // teaser cannot index past its end.
        if (position < getColumnFragmentState().getTeaserList().size()) {
            Teaser teaser = getColumnFragmentState().getTeaserList().get(position);
            if (teaser instanceof ExtensionTeaser) {
                // An ExtensionTeaser can consume the click; when it returns true, no event data is
                // requested.
                if (((ExtensionTeaser) teaser).onInterceptItemClicked(clickedView.getContext())) {
                    return;
                }
            }

            if (teaser instanceof LiveStreamEvent) {
                // The refresh indicator stays on until the detail request's completion or error
                // callback turns it off.
                setRefreshing(true);
                loadEventData((((LiveStreamEvent) teaser).getEventItemId()));
            }
        }
    }

    @Override
    public void onStop() {
        // Both pending requests are cancelled so no callback touches the fragment after it has
        // stopped.
        if (liveStreamListSubscriber != null) {
            liveStreamListSubscriber.unsubscribe();
        }
        if (liveCenterResponseSubscriber != null) {
            liveCenterResponseSubscriber.unsubscribe();
        }
        super.onStop();
    }

    @Override
    protected EpgColumnAdapter onCreateRecyclerViewAdapter(List<Teaser> teaserList) {
        return new LiveStreamColumnAdapter(getContext(), teaserList);
    }

    @Override
    protected void loadData() {
        if (getActivity() == null) {
            LogHelper.log(this, LogHelper.WARN, "activity required to load data");
            return;
        }

        // Cancels a still-running list request so its late result cannot overwrite the newer one.
        if (liveStreamListSubscriber != null) {
            liveStreamListSubscriber.unsubscribe();
        }

        // The callbacks stop the refresh indicator on completion, handle errors, and take the
        // loaded list; UI work is skipped once the fragment is detached.
        liveStreamListSubscriber = Obtainer.newInstance(
                list -> setRefreshing(false),
                e -> {
                    setRefreshing(false);
                    if (isAdded()) {
                        // Nothing shown yet gets the full-screen error; an already filled column
                        // keeps its old items and only shows a snackbar.
                        if (getColumnFragmentState().getTeaserList().isEmpty()) {
                            if (recyclerViewAdapter != null) {
                                recyclerViewAdapter.notifyDataSetChanged();
                            }
                            showFullscreenError(R.string.error_column_live_streams);
                        } else {
                            showSnackBar(R.string.error_no_refresh);
                        }
                    }
                },
                list -> {
                    if (isAdded()) {
                        // The shared list is cleared and refilled in place rather than replaced,
                        // so the column state keeps the same list object.
                        getColumnFragmentState().getTeaserList().clear();
                        getColumnFragmentState().getTeaserList().addAll(list);

                        final Runnable contentLoad = () -> showFullscreenError(R.string.error_column_live_streams, false);

                        // An empty result shows the column's error message instead of an empty
                        // list, and the adapter is not given new items.
                        if (getColumnFragmentState().getTeaserList().isEmpty()) {
                            contentLoad.run();
                        } else {
                            recyclerViewAdapter.setItems(getColumnFragmentState().getTeaserList());
                            recyclerViewAdapter.notifyDataSetChanged();
                        }
                    }
                });

        SrfSportApplication sportApplication = (SrfSportApplication) requireActivity().getApplication();
        Observable<Response<List<LiveStreamEvent>>> liveStreamEventsResponse =
                sportApplication.getSwissTxtRestApi()
                        .getLiveStreamEvents(endpointUrl)
                        .map(responseCall -> {
                            // Only successful responses with a body are filtered; others pass
                            // through unchanged. For example, five events of which two have a live
                            // stream become a response with those two.
                            if (responseCall.isSuccessful() && responseCall.body() != null) {
                                List<LiveStreamEvent> filteredLiveStreamEvents = new ArrayList<>();
                                for (LiveStreamEvent liveStreamEvent : responseCall.body()) {
                                    if (liveStreamEvent.hasLiveStream()) {
                                        filteredLiveStreamEvents.add(liveStreamEvent);
                                    }
                                }

                                // Response.success wraps the filtered list in a new plain
                                // successful response.
                                responseCall = Response.success(filteredLiveStreamEvents);
                            }

                            return responseCall;
                        });

        // The response is split into single events, events that TimeCalculation reports as over by
        // their end time are dropped, and the rest are collected again, so the subscriber receives
        // one list per request.
        Observable<List<LiveStreamEvent>> liveStreamEventObservable = liveStreamEventsResponse
                .flatMap(response -> {
                    if (response.isSuccessful() && response.body() != null) {
                        return Observable.fromIterable(response.body());
                    }

                    return null;
                })
                .filter(liveStreamEvent -> !TimeCalculation.isEventOver(liveStreamEvent.getEndDate().toDate().getTime()))
                .toList()
                .toObservable();

        // The request is started by subscribing; results arrive through the callbacks set up
        // above.
        liveStreamListSubscriber.subscribe(liveStreamEventObservable);
    }

    /**
     * Fetches the scoreboard of one event and, on a valid answer, navigates to that event's
     * screen.
     */
    private void loadEventData(String eventItemId) {
        if (TextUtils.isEmpty(eventItemId)) {
            LogHelper.log(this, LogHelper.WARN, "event id required to load event");
            return;
        }

        if (getActivity() == null) {
            LogHelper.log(this, LogHelper.WARN, "activity required to load event data");
            return;
        }

        // Only one detail request runs at a time; a second tap cancels the first.
        if (liveCenterResponseSubscriber != null) {
            liveCenterResponseSubscriber.unsubscribe();
        }

        liveCenterResponseSubscriber = Obtainer.newInstance(
                liveCenterResponse -> setRefreshing(false),
                e -> setRefreshing(false),
                liveCenterResponse -> {
                    // Unsuccessful responses and a detached fragment lead to nothing beyond
                    // stopping the refresh indicator.
                    if (isAdded() && liveCenterResponse.isSuccessful()) {
                        LiveCenterScoreBoard responseBody = liveCenterResponse.body();
                        // The sport is required because its key feeds the deeplink; a body without
                        // it is only logged.
                        if ((responseBody != null) && (responseBody.getSport() != null)) {
                            MeasurementHelper measurementHelper = new MeasurementHelper();
                            measurementHelper.measureContest(getContext(), responseBody);

                            // Season key and contest id stay null when the contest info, season or
                            // phase id is absent.
                            String seasonKey = null;
                            String contestId = null;
                            ContestInfo contestInfo = responseBody.getContestInfo();
                            if (contestInfo != null) {
                                seasonKey = (contestInfo.getContestSeason() != null) ? contestInfo.getContestSeason().getKey() : null;
                                List<Phase> phases = contestInfo.getPhases();
                                if ((phases != null) && (phases.size() > 0)) {
                                    // Only the first phase is used, and only when its id is not
                                    // empty.
                                    Phase phase = phases.get(0);
                                    if (!TextUtils.isEmpty(phase.getId())) {
                                        contestId = phase.getId();
                                    }
                                }
                            }
                            String sportKey = responseBody.getSport().getKey();
                            // Copied into final locals so the deeplink builder lambda can capture
                            // them.
                            final String phaseId = contestId;
                            // The theme's mapper combines the sport key with the season key, which
                            // may be null.
                            final String sportKeyWithSeason = Themes.getSportKeyMapper().mapSportKey(sportKey, seasonKey);
                            final String eventId = eventItemId;

                            final ViewCommand command = new ViewCommand(new DeeplinkBuilder<>(SportEvent.class, builder -> {
                                builder.setId(eventId);
                                builder.setContestId(phaseId);
                                builder.setSportKey(sportKeyWithSeason);
                                return builder;
                            }).build());

                            command.bottomToTop().launch(getContext());

                        } else {
                            LogHelper.log(this, LogHelper.WARN, "invalid event data received: {0}", responseBody);
                        }
                    }
                });

        // The event item URL comes from the URL config, with the event id supplied as the EVENT_ID
        // parameter.
        String url = SrfSportApplication.getSportApi().getConfigManager().getUrlConfigWithParameter(
                UrlConfigType.SWISS_TXT_EVENT_ITEM_URL,
                new Pair<String, Object>(UrlParameterKey.EVENT_ID.getStringValue(), eventItemId));

        // The application comes from Srf.Configuration here, whereas loadData casts the activity's
        // application.
        SrfSportApplication app = (SrfSportApplication) Srf.Configuration.getApplication();
        liveCenterResponseSubscriber.subscribe(app.getSwissTxtRestApi().getEventItem(url));
    }

}
