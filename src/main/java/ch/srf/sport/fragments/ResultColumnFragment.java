/*
 * Shows a list of sports, each expandable to its contests, loaded from a result navigation
 * endpoint, and opens the chosen contest's result page in the column's web view. loadData enqueues
 * a Retrofit call. Its callback turns the response into a sport list plus a map from sport key to
 * contest entries and hands both to the ExpandableRecyclerAdapter. The column fragment state holds
 * the selected sport and contest keys. Clicks write them, and the load callback reads them back to
 * re-expand the selection and, on tablets, to preselect and load a contest. onStop cancels a
 * request that is still pending.
 */
package ch.srf.sport.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.srf.android.Srf;
import ch.srf.android.basic.Optional;
import ch.srf.android.core.activity.command.ViewCommand;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.core.util.FragmentUtil;
import ch.srf.android.deeplink.schema.SportContest;
import ch.srf.android.deeplink.util.DeeplinkBuilder;
import ch.srf.sport.R;
import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.adapters.ExpandableRecyclerAdapter;
import ch.srf.sport.model.ColumnPagerViewModel;
import ch.srf.sport.model.MenuItem;
import ch.srf.sport.model.SportResultInfo;
import ch.srf.sport.model.SportResultItem;
import ch.srf.sport.model.UrlConfigType;
import ch.srf.sport.model.UrlParameterKey;
import ch.srf.sport.model.cms.Teaser;
import ch.srf.sport.shortcuts.MeasurementHelper;
import ch.srf.sport.theme.ThemeTeaserSupport;
import ch.srf.sport.theme.Themes;
import ch.srf.sport.views.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class ResultColumnFragment extends AbstractWebViewColumnFragment<AbstractWebViewColumnFragment.ViewHolder, ExpandableRecyclerAdapter> implements ExpandableRecyclerAdapter.OnListItemClickListener {

    /**
     * Last non-null response body, starting empty; the failure handler checks it to tell a failed
     * first load (fullscreen error) from a failed refresh (snackbar).
     */
    private List<SportResultItem> resultItems = new ArrayList<>();

    /**
     * Request currently in flight, replaced on every loadData and kept so onStop can cancel it.
     */
    private Call<List<SportResultItem>> resultNavigationCall;

    @NonNull
    public static ResultColumnFragment newInstance(Context context, MenuItem menuItem, int columnPosition, String key, @NonNull String endpointUrl) {
        Bundle args = new Bundle();
        args.putSerializable("ch.srf.sport.COLUMN_POSITION", columnPosition);
        args.putString("ch.srf.sport.COLUMN_KEY", key);
        args.putString("ch.srf.sport.ENDPOINT_URL", endpointUrl);
        args.putSerializable("ch.srf.sport.MENU_ITEM", menuItem);
        ResultColumnFragment instance = FragmentUtil.instantiateFragment(context, ResultColumnFragment.class, args);
        instance.setSwipeToRefreshEnabled(false);
        instance.columnKeyOpt = Optional.Companion.ofNullable(key);
        instance.endpointUrl = endpointUrl;
        return instance;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the indicator as soon as the view exists; the load callback clears it after a
        // non-empty result or after a failure.
        setRefreshing(true);
    }

    @Override
    protected void loadData() {
        // Without an endpoint nothing is requested and the indicator is left as it is.
        if (endpointUrl != null) {
            setRefreshing(true);
            resultNavigationCall = SrfSportApplication.getSportApi().getSwissTxtRestApi().getSportResultNavigation(endpointUrl);
            resultNavigationCall.enqueue(onDataLoaded());
        }
    }

    @NonNull
    @Override
    protected ExpandableRecyclerAdapter onCreateRecyclerViewAdapter(List<Teaser> teaserList) {
        // The teaser list is not used; rows arrive later through setData in the load callback, and
        // this fragment receives the adapter's click events.
        final ExpandableRecyclerAdapter adapter = new ExpandableRecyclerAdapter(this);
        return adapter;
    }

    @Override
    protected void onSetupRecyclerView(RecyclerView recyclerView, ExpandableRecyclerAdapter recyclerViewAdapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration(getContext(), R.drawable.divider_result_item));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (resultNavigationCall != null) {
            // Cancels a request still pending when the fragment stops.
            resultNavigationCall.cancel();
        }
    }

    @Override
    public String getLocation() {
        return endpointUrl;
    }

    @Override
    public void onSubItemClicked(int parentPosition, int childPosition, String sportKey, SportResultInfo contestInfo) {
        // Only contestInfo is used here; the positions and the sportKey argument play no part,
        // since the contest info carries its own keys.
        onItemClicked(contestInfo);
    }

    @Override
    public void onSingleItemClicked(SportResultInfo contestInfo) {
        onItemClicked(contestInfo);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, @Nullable ViewGroup container, View v, Bundle savedInstanceState) {
        return super.onCreateViewHolder(inflater, container, v, savedInstanceState);
    }

    /**
     * The keys are stored before loadWebContent runs, because for an item without its own URL that
     * method builds the URL from the stored keys.
     */
    private void onItemClicked(SportResultInfo contestInfo) {
        // Remember selection
        getColumnFragmentState().setSportKey(Optional.Companion.ofNullable(contestInfo.getSportKey()));
        getColumnFragmentState().setContestKey(Optional.Companion.ofNullable(contestInfo.getContestKey()));
        new MeasurementHelper().measureContest(getContext(), contestInfo);
        loadWebContent(contestInfo);
    }

    private void loadWebContent(SportResultInfo item) {
        // Example: an item with no URL, sport key "s" and contest key "c" gets the sport results
        // URL built with a group parameter "s" and a child parameter "c".
        String url = item.getUrl() != null ? item.getUrl() : toUrl(getColumnFragmentState().getSportKey(), getColumnFragmentState().getContestKey());
        // Nothing happens once the context is obsolete. If loadContent reports failure, a deep
        // link is tried instead, but only when the item has both keys.
        if (!ContextUtil.isObsolete(getContext()) && !loadContent(url)) {
            // fall back to opening the contest via deep link
            if (item.getSportKey() == null || item.getContestKey() == null)
                return;
            // Builds a SportContest deep link from the item's keys under the second element of the
            // configured deep link schema and launches it with a bottom-to-top transition.
            new ViewCommand(new DeeplinkBuilder<>(SportContest.class, model -> {
                model.setSportKey(item.getSportKey());
                model.setId(item.getContestKey());
                return model;
            }, Srf.Configuration.getDeepLinkSchema().second).build()).bottomToTop().launch(getContext());
        }
    }

    /**
     * An absent key is left out of the parameters, so a sport key with no contest key yields a URL
     * with only the group parameter.
     */
    private String toUrl(Optional<String> sportKey, Optional<String> contestKey) {
        List<Pair<String, String>> parameters = new ArrayList<>();
        sportKey.ifPresent(s -> parameters.add(new Pair<>(UrlParameterKey.GROUP_KEY.getStringValue(), s)));
        contestKey.ifPresent(s -> parameters.add(new Pair<>(UrlParameterKey.CHILD_KEY.getStringValue(), s)));

        return SrfSportApplication.getSportApi().getConfigManager().getUrlConfigWithParameter(UrlConfigType.SPORT_RESULTS_URL, parameters);
    }

    /**
     * The first lambda handles a response, whose Retrofit Response is the pair's second element;
     * the second lambda handles a failure.
     */
    private Callback<List<SportResultItem>> onDataLoaded() {
        return ch.srf.android.basic.retrofit.Callback.Companion.of(result -> {
            final List<SportResultItem> body = result.getSecond().body();
            // A null body returns early, keeping the previous items and leaving the refresh
            // indicator as it is.
            if (body == null) {
                return;
            }
            // Stored before the emptiness check, so after an empty response a later failure counts
            // as a first-load failure and shows the fullscreen error.
            resultItems = body;
            if (resultItems.isEmpty()) {
                showFullscreenError(R.string.error_column_results, false);
            } else {
                // Restore model
                ArrayList<SportResultInfo> sportList = new ArrayList<>();
                HashMap<String, List<SportResultInfo>> contestMap = new HashMap<>();
                // The cast requires the adapter to implement ThemeTeaserSupport, or a
                // ClassCastException is thrown.
                recyclerViewAdapter.setThemeTeaserDelegates(Themes.extend(resultItems, (ThemeTeaserSupport) recyclerViewAdapter));
                for (int sportPosition = 0; sportPosition < resultItems.size(); sportPosition++) {
                    SportResultItem sportResultItem = resultItems.get(sportPosition);
                    String sportKey = sportResultItem.getKey();
                    // A sport without a key is skipped together with all of its contests.
                    if (sportKey == null) {
                        continue;
                    }
                    sportList.add(SportResultInfo.from(sportResultItem, false, false, sportKey));

                    ArrayList<SportResultInfo> resultInfoList = new ArrayList<>();
                    // A contest with children contributes those children instead of itself; one
                    // without children is added only if it has a name. Example: contest A with two
                    // children and childless contest "B" give A's two children, then B.
                    for (int contestPosition = 0; contestPosition < sportResultItem.getItems().size(); contestPosition++) {
                        final SportResultItem contestResultItem = sportResultItem.getItems().get(contestPosition);
                        final List<SportResultItem> teamResultItems = contestResultItem.getItems();
                        if (teamResultItems != null) {
                            for (int teamPosition = 0; teamPosition < teamResultItems.size(); teamPosition++) {
                                SportResultItem teamResultItem = teamResultItems.get(teamPosition);
                                SportResultInfo tmp = SportResultInfo.from(teamResultItem, true, false, sportKey);
                                resultInfoList.add(tmp);
                            }
                        } else {
                            // This is the same element as contestResultItem.
                            final SportResultItem singleResultItem = sportResultItem.getItems().get(contestPosition);
                            // skip items without a name
                            if (!TextUtils.isEmpty(singleResultItem.getName())) {
                                resultInfoList.add(SportResultInfo.from(singleResultItem, true, false, sportKey));
                            }
                        }

                    }
                    // Sports without entries get no map key, so contestMap.get returns null for
                    // them; the tablet check below relies on that.
                    if (!resultInfoList.isEmpty()) {
                        contestMap.put(sportKey, resultInfoList);
                    }
                }
                recyclerViewAdapter.setData(sportList, contestMap);
                // On tablets a contest is always preselected and its content loaded next to the
                // list. sportList is non-empty here only if at least one sport has a key; if none
                // has one, nothing is preselected.
                if (isTablet && !sportList.isEmpty()) {
                    final SportResultInfo sportResultInfo = sportList.get(0);
                    // The stored sport is replaced by the first listed sport if none is stored or
                    // the stored one has no entries in the new data; its contest key is cleared
                    // because it belonged to the old sport.
                    if (!getColumnFragmentState().getSportKey().isPresent()
                            || contestMap.get(getColumnFragmentState().getSportKey().get()) == null) {
                        getColumnFragmentState().setSportKey(Optional.Companion.of(sportResultInfo.getSportKey()));
                        getColumnFragmentState().setContestKey(Optional.Companion.empty());
                    }
                    // Picks the first entry of the selected sport. If that sport has no entries,
                    // the contest stays empty and the URL is built with only the group parameter.
                    if (!getColumnFragmentState().getContestKey().isPresent()) {
                        final List<SportResultInfo> resultInfos = contestMap.get(getColumnFragmentState().getSportKey().get());
                        if (resultInfos != null && resultInfos.size() > 0) {
                            getColumnFragmentState().setContestKey(Optional.Companion.of(resultInfos.iterator().next().getContestKey()));
                        }
                    }
                    loadContent(toUrl(getColumnFragmentState().getSportKey(), getColumnFragmentState().getContestKey()));
                }
                // On any device, a stored sport is expanded and its stored contest, or null, is
                // selected, which restores an earlier selection after a reload.
                getColumnFragmentState().getSportKey().ifPresent(s -> {
                    recyclerViewAdapter.expandSportAndSelectContest(
                            s,
                            getColumnFragmentState().getContestKey().isPresent() ?
                                    getColumnFragmentState().getContestKey().get() : null
                    );
                });
                // Restores the scroll position saved in the column state.
                viewHolder.recyclerView.scrollToPosition(getColumnFragmentState().getScrollPosition());
                setRefreshing(false);
            }
        }, result -> {
            setRefreshing(false);
            // With no items from any earlier response the column shows a fullscreen error;
            // otherwise the old list stays and only a snackbar appears.
            if (resultItems.isEmpty()) {
                LogHelper.log(this, LogHelper.WARN, "got no results", result.getSecond());

                // The fragment may be detached by the time the callback runs, so no error UI is
                // shown then.
                if (getActivity() != null) {
                    showFullscreenError(R.string.error_column_results);
                }
            } else if (getActivity() != null) {
                showSnackBar(R.string.error_no_refresh);
            }
        });
    }
}
