/*
 * Base fragment for one column of teasers shown in a RecyclerView inside a parent pager. When the
 * view is created, it builds the adapter through the subclass and sets up the list. It then
 * restores teasers and the scroll position cached in a per-column ColumnPagerViewModel state,
 * shows the loading state and calls loadData. Destroying the view writes the scroll position and a
 * timestamp back to that state. While refreshing, a touch-swallowing listener blocks the list, and
 * clicks on live teasers become deep links to a sport event.
 */
package ch.srf.sport.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ch.srf.android.analytics.PendingEvent;
import ch.srf.android.basic.Optional;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.activity.command.ViewCommand;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.deeplink.schema.SportEvent;
import ch.srf.android.deeplink.util.DeeplinkBuilder;
import ch.srf.sport.R;
import ch.srf.sport.activities.controller.AppController;
import ch.srf.sport.adapters.AbstractColumnViewPagerAdapter;
import ch.srf.sport.adapters.BaseDelegationAdapter;
import ch.srf.sport.model.Column;
import ch.srf.sport.model.ColumnPagerViewModel;
import ch.srf.sport.model.SelectionModel;
import ch.srf.sport.model.cms.Teaser;
import ch.srf.sport.model.live.apimodels.Phase;
import ch.srf.sport.model.live.viewmodels.LiveModel;
import ch.srf.sport.model.live.viewmodels.LiveTeaser;
import ch.srf.sport.model.live.viewmodels.LiveTeaserType;
import ch.srf.sport.model.live.viewmodels.SkiAlpineLive;
import ch.srf.sport.model.live.viewmodels.TeamSportLive;
import ch.srf.sport.shortcuts.MeasurementHelper;
import ch.srf.sport.theme.Themes;
import ch.srf.sport.util.Args;
import ch.srf.sport.util.ItemClickSupport;

import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * provides a list column with a recycler-view.
 * derivatives have to implement abstract methods:
 * - #loadData ( load data async. -> UI thread )
 * - #onCreateRecyclerViewAdapter ( provided data will be attached to recycler view -> UI thread )
 */
public abstract class AbstractColumnFragment<VH extends AbstractColumnFragment.ViewHolder, Adapter extends RecyclerView.Adapter> extends AbstractFragment<VH> implements ItemClickSupport.OnItemClickListener, AbstractColumnViewPagerAdapter.FragmentViewPagerDelegate, AppController.AppColumnLayoutHooks {

    // live teaser types that open a live event when clicked
    private static final EnumSet<LiveTeaserType> CLICKABLE_LIVE_TEASER = EnumSet.of(LiveTeaserType.TEAM_SPORT, LiveTeaserType.MEGA_EVENT,
            LiveTeaserType.TENNIS, LiveTeaserType.SKI_ALPIN, LiveTeaserType.OTHERS, LiveTeaserType.FORMULA_1);

    /**
     * Adds the column's RecyclerView, looked up from the container argument rather than from root.
     */
    public static class ViewHolder extends AbstractFragment.ViewHolder {
        protected RecyclerView recyclerView;

        public ViewHolder(ViewGroup container, View root, View toolbar) {
            super(container, root, toolbar);

            recyclerView = container.findViewById(R.id.column_recycler);
        }
    }


    // --

    protected Optional<String> columnKeyOpt = Optional.Companion.empty();

    /**
     * Fallback key for this fragment's cached state when no column key was given; each new
     * instance gets a new UUID, so such state is not found again by a recreated fragment.
     */
    private final UUID fragmentId = UUID.randomUUID();

    /**
     * A single shared instance, so removeOnItemTouchListener removes exactly the listener that was
     * added.
     */
    private final RecyclerView.OnItemTouchListener mDisabler = new RecyclerViewDisabler();

    /**
     * Set when onDestroyNonRecyclable runs and read by isDestroyed.
     */
    private boolean destroyed;

    protected Adapter recyclerViewAdapter;

    protected String endpointUrl;

    public AbstractColumnFragment() {
        // Every column starts as not current with no referrer; the pending analytics event uses
        // the event class the theme maps to this fragment.
        setCurrent(false, null);
        setPendingEvent(new PendingEvent(Themes.getColumnAnalyticsEventClass(this)));
    }

    /**
     * opens the sport event of a clickable live teaser
     * @param teaser instance of {@link Teaser}
     */
    public void onLiveTeaserClicked(Teaser teaser) {
        // Only LiveTeaser instances whose type is in CLICKABLE_LIVE_TEASER go further; other
        // teasers are ignored without feedback.
        if (!(teaser instanceof LiveTeaser))
            return;
        LiveTeaser t = (LiveTeaser) teaser;
        if (!CLICKABLE_LIVE_TEASER.contains(t.getLiveTeaserType()))
            return;

        String liveId = null;
        String contestId = null;
        String sportKey = null;
        String seasonKey = null;

        // Only LiveModel teasers provide a live id, so any other teaser passes the type check but
        // opens nothing.
        if (t instanceof LiveModel) {
            LiveModel lt = (LiveModel) t;
            liveId = String.valueOf(lt.getLiveId());
            sportKey = lt.getSportKey();
            // Measurement: contest view
            new MeasurementHelper().measureContest(getContext(), lt.getSportLiveElement());
        }

        // Team sport teasers give a key-and-season value used to map the sport key. Ski alpine
        // teasers give the id of their first phase as contest id, or none when the phase list is
        // null or empty.
        if (t instanceof TeamSportLive) {
            seasonKey = ((TeamSportLive) t).getKeyAndSeason();
        } else if (t instanceof SkiAlpineLive) {
            List<Phase> phases = ((SkiAlpineLive) t).getContestInfo().getPhases();
            if (phases != null && phases.size() > 0)
                contestId = phases.get(0).getId();
        }

        // The deep link is built only when there is a live id, and the contest id may stay null.
        // The effectively final copies let the schema lambda capture these values.
        if (!TextUtils.isEmpty(liveId)) {
            String mappedSportKey = Themes.getSportKeyMapper().mapSportKey(sportKey, seasonKey);
            String finalLiveId = liveId;
            String finalContestId = contestId;
            new ViewCommand(new DeeplinkBuilder<>(SportEvent.class, schema -> {
                schema.setId(finalLiveId);
                schema.setContestId(finalContestId);
                schema.setSportKey(mappedSportKey);
                return schema;
            }).build()).bottomToTop().launch(getContext());
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        // Removing before adding keeps the disabler from being registered twice when
        // setRefreshing(true) is called repeatedly.
        if (refreshing) {
            viewHolder.recyclerView.removeOnItemTouchListener(mDisabler);
            viewHolder.recyclerView.addOnItemTouchListener(mDisabler);
        } else {
            viewHolder.recyclerView.removeOnItemTouchListener(mDisabler);
        }
    }

    // reselection behavior: scroll to top and expand the app bar once there
    @Override
    public boolean onReselect(SelectionModel selection) {
        if (viewHolder != null) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) viewHolder.recyclerView.getLayoutManager();
            // Handles reselection only when the first fully visible item is past position 0.
            // Otherwise it returns false and leaves the reselection to the caller.
            if (linearLayoutManager != null && linearLayoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                final RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                        // Waits until the smooth scroll settles with item 0 visible. It then
                        // expands the app bar and removes itself, along with any other scroll
                        // listeners.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && (linearLayoutManager.findFirstVisibleItemPosition() == 0)) {
                            AppController.of(AbstractColumnFragment.this).getAppBarLayout().setExpanded(true);
                            viewHolder.recyclerView.clearOnScrollListeners();
                        }
                    }
                };
                // Clearing first drops a listener left from an earlier reselection that never
                // reached the top.
                viewHolder.recyclerView.clearOnScrollListeners();
                viewHolder.recyclerView.addOnScrollListener(listener);
                viewHolder.recyclerView.smoothScrollToPosition(0);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each column's newInstance keeps the column key and endpoint URL in the arguments too, so a
        // fragment that the system recreates gets them back.
        final Bundle args = getArguments();
        // The key and URL are read from the arguments before super.onCreate runs, so they are
        // already set during it.
        if (args != null) {
            columnKeyOpt = Optional.Companion.ofNullable(args.getString("ch.srf.sport.COLUMN_KEY"));
            endpointUrl = args.getString("ch.srf.sport.ENDPOINT_URL");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Teasers cached in the view model outlive the view, so a recreated view can show them
        // before the new load completes.
        List<Teaser> teasers = getColumnFragmentState().getTeaserList();

        // create and attach recycler view (UI thread, implemented in derivatives)
        recyclerViewAdapter = onCreateRecyclerViewAdapter(teasers);
        viewHolder.recyclerView.setAdapter(recyclerViewAdapter);

        // setup a RecyclerView (called by view created method, because otherwise view would be null)
        onSetupRecyclerView(viewHolder.recyclerView, recyclerViewAdapter);

        // Stored items are pushed only into a BaseDelegationAdapter, and the scroll position saved
        // by onDestroyView is restored.
        if (teasers.size() > 0) {
            LogHelper.log(this, LogHelper.VERBOSE, "fragment life cycle: view created with stored data of {0} teasers", teasers.size());
            if (viewHolder.recyclerView.getAdapter() instanceof BaseDelegationAdapter) {
                ((BaseDelegationAdapter<List<Teaser>>) Objects.requireNonNull(viewHolder.recyclerView.getAdapter())).setItems(teasers);
            }
            viewHolder.recyclerView.scrollToPosition(getColumnFragmentState().getScrollPosition());
        } else {
            LogHelper.log(this, LogHelper.VERBOSE, "fragment life cycle: view created without stored data");
        }

        // update ui to loading state and start load data async.
        setRefreshing(true);
        // Loading always starts, even with stored data, so the cached list stays visible while
        // fresh data is fetched.
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Records where the list was and when, for the next onViewCreated of this column.
        getColumnFragmentState().setScrollPosition(getCurrentScrollPosition());
        getColumnFragmentState().setTimestamp(new Date());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        loadData();
    }

    @Override
    public void onRetry() {
        // Enters the refreshing state first, so the list is blocked before the reload starts
        // through onRefresh.
        setRefreshing(true);
        onRefresh();
    }

    @Override
    public void scrollTop(boolean animation) {
        // Jumps without animation, whatever the animation flag says.
        viewHolder.recyclerView.scrollToPosition(0);
    }

    @Override
    protected void onAttachToAppLayout(AppController app) {
    }

    @Override
    protected void onDestroyNonRecyclable() {
        super.onDestroyNonRecyclable();

        destroyed = true;
    }

    @Override
    protected VH onCreateViewHolder(LayoutInflater inflater, ViewGroup container, View toolbar, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_column, container, false);
        // Inflates the shared column layout and returns the base ViewHolder through an unchecked
        // cast to VH.
        return (VH) new ViewHolder(container, view, toolbar);
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
    }

    /**
     * loads the data of this column
     */
    protected abstract void loadData();

    protected abstract Adapter onCreateRecyclerViewAdapter(List<Teaser> teasers);

    // called from onViewCreated after the adapter is created to set up the recycler view
    protected void onSetupRecyclerView(RecyclerView recyclerView, Adapter recyclerViewApadter) {
        // On phones, the list gets a vertical LinearLayoutManager and padding around each item; on
        // tablets, no layout manager is set here. Vertical padding uses getDimensionPixelOffset,
        // which truncates, and horizontal padding uses getDimensionPixelSize, which rounds. For
        // the same 7.5 px dimension this gives 7 vertically and 8 horizontally.
        if (!isTablet) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int def = getResources().getDimensionPixelOffset(R.dimen.padding_column);
                    int offset = getResources().getDimensionPixelSize(R.dimen.padding_column);
                    outRect.set(offset, def, offset, def);
                }
            });
        }
        // Routes item clicks to onItemClicked, which does nothing in this class.
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(this);
    }

    protected Integer getCurrentScrollPosition() {
        // Returns -1 when there is no layout manager. Otherwise it returns the first fully visible
        // item, or the first partly visible one when no item fits completely, such as an item
        // taller than the list.
        int scrollPos = -1;
        LinearLayoutManager layoutManager = ((LinearLayoutManager) viewHolder.recyclerView.getLayoutManager());
        if (layoutManager != null) {
            scrollPos = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (scrollPos == -1)
                scrollPos = layoutManager.findFirstVisibleItemPosition();
        }
        return scrollPos;
    }

    @Override
    public void setCurrent(boolean current, Referrer referrer, Object... analyticsData) {
        // Analytics data is replaced only when some is passed; a call without extra data keeps the
        // earlier data.
        if (analyticsData != null && analyticsData.length > 0)
            setAnalyticsData(analyticsData);

        setCurrent(current, referrer);
    }

    @Override
    public AbstractColumnFragment<VH, Adapter> getFragment() {
        return this;
    }

    @Override
    public boolean isDestroyed() {
        // Also true while the fragment is being removed.
        return destroyed || isRemoving();
    }

    @Override
    public Args provideLayoutArgs() {
        // The parent fragment must implement AppColumnLayoutHooks; requireParentFragment throws
        // when there is no parent, and the cast fails otherwise.
        return ((AppController.AppColumnLayoutHooks) requireParentFragment()).provideLayoutArgs();
    }

    @Override
    public ViewPager provideViewPager(List<Column> columns, int initialPosition) {
        return ((AppController.AppColumnLayoutHooks) requireParentFragment()).provideViewPager(columns, initialPosition);
    }

    @Override
    public String getLocation() {
        // The endpoint URL from the arguments serves as the location, and is null when none was
        // passed.
        return endpointUrl;
    }

    public ColumnPagerViewModel.ColumnFragmentState getColumnFragmentState() {
        // The view model is scoped to the parent fragment when there is one, so all columns of a
        // pager share one ColumnPagerViewModel. Each column takes its state by column key, or by
        // fragmentId when there is no key. A new provider is built on each call, but it returns
        // the same view model for the same owner.
        return new ViewModelProvider(getParentFragment() != null ? getParentFragment() : this,
                new ViewModelProvider.NewInstanceFactory())
                .get(ColumnPagerViewModel.class)
                .get(columnKeyOpt.isPresent() ? columnKeyOpt.get() : fragmentId.toString());
    }

    static class RecyclerViewDisabler implements RecyclerView.OnItemTouchListener {

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            // Returning true claims every touch for this listener, whose onTouchEvent does
            // nothing, so the list and its items ignore taps and scrolls.
            return true;
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        }
    }
}
