/*
 * Shows a column of live sport events from a SwissTxt service and reloads it on a timer while it
 * runs. getSportElementsObservable fetches the event list from the endpoint URL, then fetches
 * scoreboard data for those event ids and passes both through
 * CheckScoreboardByEventEditsLiveState. getLiveResults turns the result into teasers through
 * Factory and drops unsupported ones. loadData clears the shared teaser list and subscribes an
 * Obtainer that appends each emitted list, then updates the adapter or shows an error. Each
 * response schedules the next loadData after a delay taken from its headers; onStop and onRefresh
 * cancel the pending timer. For mega-event themes the column also scrolls to today's section.
 */
package ch.srf.sport.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.srf.android.basic.Optional;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Environment;
import ch.srf.android.core.util.FragmentUtil;
import ch.srf.sport.R;
import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.adapters.LiveSportAdapter;
import ch.srf.sport.api.SwissTxtRestApi;
import ch.srf.sport.config.ConfigManager;
import ch.srf.sport.model.MenuItem;
import ch.srf.sport.model.UrlConfigType;
import ch.srf.sport.model.UrlParameterKey;
import ch.srf.sport.model.cms.Teaser;
import ch.srf.sport.model.live.apimodels.SportLiveElement;
import ch.srf.sport.model.live.viewmodels.LiveModel;
import ch.srf.sport.model.live.viewmodels.SportTitle;
import ch.srf.sport.model.live.viewmodels.TournamentLabel;
import ch.srf.sport.rx.Factory;
import ch.srf.sport.rx.Obtainer;
import ch.srf.sport.rx.function.CheckScoreboardByEventEditsLiveState;
import ch.srf.sport.rx.function.RemoveNotSupportedLiveTeaser;
import ch.srf.sport.theme.Theme;
import ch.srf.sport.theme.Themes;
import ch.srf.sport.theme.ext.ExtensionTeaser;
import ch.srf.sport.util.ItemClickSupport;
import ch.srf.sport.util.RefreshActionUtil;

import io.reactivex.Observable;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;

/**
 * LiveColumnFragment displaying the elements given by SwissTxtGroup Microservice.
 */
public class LiveColumnFragment extends AbstractColumnFragment<AbstractColumnFragment.ViewHolder, LiveSportAdapter> {

    /**
     * Current load; unsubscribed and replaced on every loadData and unsubscribed in onStop.
     */
    private Obtainer<List<Teaser>> liveColumnSubscriber;
    /**
     * Pending timed reload; every response unsubscribes the old one before storing a new one, so
     * only the latest timer is referenced.
     */
    private Obtainer<Long> refreshSubscription;

    /**
     * True when the effective theme is a mega event; it is passed to Factory as the contest mode
     * and makes each successful load scroll to today.
     */
    private boolean isContest;

    public LiveColumnFragment() {
        // Required empty public constructor
    }

    /**
     * @param menuItem menu item for column
     * @param subMenuItem overrides menuItem theme if provided
     * @param position column position
     */
    public static LiveColumnFragment newInstance(final Context context,
                                                 final MenuItem menuItem,
                                                 final MenuItem subMenuItem,
                                                 final int position,
                                                 final String columnKey,
                                                 final String endpointUrl) {
        final Bundle args = new Bundle();
        args.putSerializable("ch.srf.sport.MENU_ITEM", menuItem);
        // The override key is only written when a sub menu item exists; otherwise onCreate finds
        // it absent and falls back to the main menu item.
        if (subMenuItem != null) {
            args.putSerializable("ch.srf.sport.MENU_ITEM_OVERRIDE", subMenuItem);
        }
        args.putSerializable("ch.srf.sport.COLUMN_POSITION", position);
        args.putString("ch.srf.sport.COLUMN_KEY", columnKey);
        args.putString("ch.srf.sport.ENDPOINT_URL", endpointUrl);
        LiveColumnFragment columnFragment = FragmentUtil.instantiateFragment(context, LiveColumnFragment.class, args);
        columnFragment.columnKeyOpt = Optional.Companion.ofNullable(columnKey);
        columnFragment.endpointUrl = endpointUrl;
        return columnFragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Optional<MenuItem> menuItemOptional = args.getSerializable("ch.srf.sport.MENU_ITEM");
        final Optional<MenuItem> subMenuItemOptional = args.getSerializable("ch.srf.sport.MENU_ITEM_OVERRIDE");

        // The sub menu item's theme wins over the main item's; with neither in the arguments the
        // column is not a contest.
        if (subMenuItemOptional.isPresent()) {
            isContest = Themes.forMenuItem(subMenuItemOptional.get(), getContext()).isMegaEvent();
        } else if (menuItemOptional.isPresent()) {
            isContest = Themes.forMenuItem(menuItemOptional.get(), getContext()).isMegaEvent();
        } else {
            isContest = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // recommended to unsubscribe so no further callbacks are generated
        if (liveColumnSubscriber != null) {
            liveColumnSubscriber.unsubscribe();
        }
        // Stopping also cancels the timer, so no timed reload fires while the fragment is stopped;
        // the next load arms a new one.
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
    }

    @Override
    public void onRefresh() {
        // A manual refresh drops the pending timed reload; the next response that arrives
        // schedules a new one.
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
        super.onRefresh();
    }

    @Override
    public void onItemClicked(final RecyclerView recyclerView, final int position, final View v) {
        if (position >= 0 & position < getColumnFragmentState().getTeaserList().size()) {
            final Teaser teaser = getColumnFragmentState().getTeaserList().get(position);
            // An extension teaser may consume the click itself; only when it does not is a
            // clickable live model opened.
            if (teaser instanceof ExtensionTeaser
                    && ((ExtensionTeaser)teaser).onInterceptItemClicked(v.getContext())) {
                return;
            }
            if (teaser instanceof LiveModel && ((LiveModel)teaser).isClickable()) {
                onLiveTeaserClicked(teaser);
            }
        }
    }

    @Override
    protected void loadData() {
        if (getActivity() == null) {
            LogHelper.log(this, LogHelper.WARN, "load data called without valid context");
            return;
        }

        // Outside production, the column currently shown raises a toast on each load, so timed
        // reloads can be seen as well.
        if (!Environment.get().isProduction() && isCurrent()) {
            Toast.makeText(getContext(), "Load new data!", Toast.LENGTH_LONG).show();
        }

        // The list is cleared before subscribing because the new subscriber appends every emitted
        // list to it; without this, each reload would repeat the previous results.
        getColumnFragmentState().getTeaserList().clear();
        if (liveColumnSubscriber != null) {
            liveColumnSubscriber.unsubscribe();
        }

        liveColumnSubscriber = getLiveColumnSubscriber();

        liveColumnSubscriber.subscribe(getLiveResults());
    }

    @Override
    protected LiveSportAdapter onCreateRecyclerViewAdapter(final List<Teaser> sportList) {
        return new LiveSportAdapter(requireContext(), sportList);
    }

    @Override
    protected void onSetupRecyclerView(final RecyclerView recyclerView, final LiveSportAdapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(final Rect outRect, final View view,
                                       final RecyclerView parent, final RecyclerView.State state) {
                // Every item gets the column padding on left and right; a view whose tag is a
                // Theme.Decorator can then adjust that rectangle further.
                int offset = getResources().getDimensionPixelOffset(R.dimen.padding_column);
                outRect.set(offset, 0, offset, 0);
                if (view.getTag() instanceof Theme.Decorator) {
                    ((Theme.Decorator) view.getTag()).decorate(outRect);
                }
            }
        });
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(this);
    }

    /**
     * The last callback appends each emitted list to the teaser list. The first callback does not
     * use its argument and works from that accumulated list instead.
     */
    private Obtainer<List<Teaser>> getLiveColumnSubscriber() {
        return Obtainer.newInstance(
                sportList -> {
                    // An empty list after a successful load is reported as having no live results,
                    // not as a failure.
                    if (getColumnFragmentState().getTeaserList().isEmpty()) {
                        showFullscreenError(R.string.error_no_live_results);
                    } else {
                        ViewHolder holder = viewHolder;
                        LiveSportAdapter adapter = (LiveSportAdapter) holder.recyclerView.getAdapter();
                        Objects.requireNonNull(adapter).setItems(getColumnFragmentState().getTeaserList());
                        adapter.notifyDataSetChanged();
                        // Contest columns jump to today's section after every successful load,
                        // timed reloads included.
                        if (isContest) {
                            scrollToDate(new Date());
                        }

                    }
                    setRefreshing(false);
                },
                exception -> {
                    // The list was cleared when loading began, so on error it holds only entries
                    // emitted before the failure. If there are any, they are shown with a
                    // snackbar; otherwise the full-screen error appears.
                    if (getColumnFragmentState().getTeaserList().isEmpty()) {
                        showFullscreenError(R.string.error_column_live);
                    } else {
                        ViewHolder holder = viewHolder;
                        LiveSportAdapter adapter = (LiveSportAdapter) holder.recyclerView.getAdapter();
                        Objects.requireNonNull(adapter).setItems(getColumnFragmentState().getTeaserList());
                        adapter.notifyDataSetChanged();
                        showSnackBar(R.string.error_no_refresh);
                    }
                    setRefreshing(false);
                },
                sportList -> getColumnFragmentState().getTeaserList().addAll(sportList)
        );
    }

    private Observable<List<Teaser>> getLiveResults() {
        // Response bodies from the combined event and scoreboard stream go to Factory together
        // with the image wrapper from the config. RemoveNotSupportedLiveTeaser then filters each
        // list Factory produces.
        return Obtainer.observe(Factory.getLiveContentObservableByKey(
                getContext(),
                isContest,
                getSportElementsObservable().map(Response::body),
                SrfSportApplication.getSportApi().getConfigManager().getSwissTxtImageWrapper()
                )
        .map(new RemoveNotSupportedLiveTeaser()));
    }

    private Observable<Response<List<SportLiveElement>>> getSportElementsObservable() {

        final SwissTxtRestApi swissTxtRestApi = SrfSportApplication.getSportApi().getSwissTxtRestApi();

        Observable<Response<List<SportLiveElement>>> sportLiveItemsObservable =
                swissTxtRestApi.getAllLiveSportEvents(endpointUrl);

        // concatMap keeps responses in order: each event list triggers one scoreboard request,
        // whose result is emitted before the next event list is handled.
        return sportLiveItemsObservable
                .concatMap(schedule -> {

                    // Element ids are joined with commas, e.g. ids 11, 12 and 13 give 11,12,13; a
                    // null body gives an empty string.
                    final StringBuilder elementIdsString = new StringBuilder();
                    List<SportLiveElement> elements = schedule.body();
                    if (elements != null) {
                        for (int i = 0; i < elements.size(); ++i) {
                            elementIdsString.append(elements.get(i).getElementId());
                            if (i < elements.size() - 1) {
                                elementIdsString.append(",");
                            }
                        }
                    }

                    final ConfigManager configManager = SrfSportApplication.getSportApi().getConfigManager();
                    // The id string fills the event-ids parameter of the configured SwissTxt
                    // events URL.
                    final String swissTxtScoreBoardUrl = configManager.getUrlConfigWithParameter(
                            UrlConfigType.SWISS_TXT_EVENTS_URL,
                            new Pair<String, Object>(UrlParameterKey.EVENT_IDS.getStringValue(), elementIdsString.toString())
                    );

                    // CheckScoreboardByEventEditsLiveState receives the original schedule response
                    // along with the scoreboard data.
                    return swissTxtRestApi.getEventsData(swissTxtScoreBoardUrl)
                            .map(new CheckScoreboardByEventEditsLiveState(schedule));
                })
                .doOnNext(sportLiveItemScoreboardListResponse -> {
                    if (refreshSubscription != null) {
                        refreshSubscription.unsubscribe();
                    }
                    long refreshInSeconds = RefreshActionUtil.getRefreshIntervalFromResponseHeader(sportLiveItemScoreboardListResponse);

                    // A header value of -1 or less falls back to 30 seconds; for example -1 gives
                    // 30, while 60 keeps a 60-second interval.
                    refreshInSeconds = refreshInSeconds <= -1 ? 30 : refreshInSeconds;
                    refreshSubscription = getRefreshSubscription(refreshInSeconds);
                });
    }

    /**
     * @param seconds delay after which to refresh
     * @return the scheduled refresh subscription
     */
    private Obtainer<Long> getRefreshSubscription(long seconds) {
        // When the delay elapses, loadData runs again and its response schedules the following
        // reload. The cycle continues until onStop or onRefresh cancels it.
        return Obtainer.schedule(
                l -> loadData(),
                seconds
        );
    }

    /**
     * Used in contests. Scrolls to the today point by searching the corresponding
     * dateTitle.
     *
     * @param date The date to which the recyclerView shall be scrolled.
     */
    private void scrollToDate(final Date date) {
        final Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(date);
        // Sections are compared by day of year alone.
        final int dayOfYear = dateCal.get(Calendar.DAY_OF_YEAR);
        List<Teaser> sportList = getColumnFragmentState().getTeaserList();
        int index = 0;
        ViewHolder holder = viewHolder;
        // The index starts at 0, so the list scrolls to the top when no dated label exists.
        if (holder.recyclerView != null && sportList != null && !sportList.isEmpty()) {
            for (int i = 0; i < sportList.size(); i++) {
                Teaser teaser = sportList.get(i);
                if (teaser instanceof TournamentLabel) {
                    TournamentLabel dateTitle = ((TournamentLabel) teaser);
                    Date teaserDate = dateTitle.getAnchorDate();
                    if (teaserDate != null) {
                        final Calendar today = Calendar.getInstance();
                        today.setTime(teaserDate);
                        // first section dated today or later was found
                        if (today.get(Calendar.DAY_OF_YEAR) >= dayOfYear) {
                            // If the matching label directly follows a sport title, the title is
                            // included so that it stays visible. Example: a title at 4 and today's
                            // label at 5 scroll to 4. With only yesterday's label at 2 and nothing
                            // later, the scroll goes to 2.
                            if (i > 0 && sportList.get(i - 1) instanceof SportTitle) {
                                --i;
                            }
                            index = i;
                            break;
                        } else {
                            // remember the latest earlier section in case none for today or later exists
                            index = i;
                        }
                    }
                }
            }
            holder.recyclerView.scrollToPosition(index);
        }
    }
}
