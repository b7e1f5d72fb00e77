/*
 * Shows a column of TV programme entries fetched from the configured endpoint URL, on top of the
 * column behaviour of AbstractEpgColumnFragment. loadData requests the programme list, filters it
 * with RemoveNonEpgTeaserEntries and copies the result into the shared teaser list held by the
 * column state, which the adapter displays. onCreateView reads the stand-alone playback setting
 * once. onItemClicked applies that setting when it turns a tapped entry with an asset id into a
 * media deeplink. The single Obtainer field is unsubscribed before each new load and in onStop, so
 * an earlier request no longer feeds the list.
 */
package ch.srf.sport.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ch.srf.android.Srf;
import ch.srf.android.basic.Optional;
import ch.srf.android.core.activity.command.ViewCommand;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.FragmentUtil;
import ch.srf.android.deeplink.schema.Media;
import ch.srf.android.deeplink.util.DeeplinkBuilder;
import ch.srf.android.media.util.Urn;
import ch.srf.sport.R;
import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.adapters.EpgColumnAdapter;
import ch.srf.sport.config.ConfigManager;
import ch.srf.sport.model.MenuItem;
import ch.srf.sport.model.ws.TvProgramResult;
import ch.srf.sport.rx.Obtainer;
import ch.srf.sport.rx.function.RemoveNonEpgTeaserEntries;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class EpgColumnFragment extends AbstractEpgColumnFragment {

    /**
     * Current programme request; unsubscribed and replaced on every load, and unsubscribed again
     * in onStop.
     */
    private Obtainer<List<TvProgramResult>> epgListSubscriber;
    /**
     * Stand-alone flag written into every media deeplink this column opens.
     */
    private Boolean isSportInTvStandaloneMode = false;

    /**
     * The column key and endpoint URL are assigned as fields and also kept in the arguments
     * bundle, so onCreate restores them after the fragment is recreated.
     */
    public static EpgColumnFragment newInstance(final Context context,
                                                final MenuItem menuItem,
                                                final int position,
                                                final String columnKey,
                                                final String endpointUrl) {
        final Bundle args = new Bundle();
        args.putSerializable("ch.srf.sport.MENU_ITEM", menuItem);
        args.putSerializable("ch.srf.sport.COLUMN_POSITION", position);
        args.putString("ch.srf.sport.COLUMN_KEY", columnKey);
        args.putString("ch.srf.sport.ENDPOINT_URL", endpointUrl);
        EpgColumnFragment columnFragment = FragmentUtil.instantiateFragment(context, EpgColumnFragment.class, args);
        columnFragment.columnKeyOpt = Optional.Companion.ofNullable(columnKey);
        columnFragment.endpointUrl = endpointUrl;
        return columnFragment;
    }

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater,
                                @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState,
                                @NonNull View view) {

        // set stand-alone mode for played media if configured
        final ConfigManager configManager = SrfSportApplication.getSportApi().getConfigManager();
        // Without the config option the flag keeps its false default; with it, the sport-in-TV
        // value is used.
        if (configManager.isLetterboxInStandaloneModeOpt().isPresent()) {
            isSportInTvStandaloneMode = configManager.isLetterboxInStandaloneModeOpt().get().getUcSportInTv();
        }

        return super.onCreateView(inflater, container, savedInstanceState, view);
    }

    @Override
    public String getLocation() {
        // The endpoint URL doubles as the location this column reports.
        return endpointUrl;
    }

    @Override
    protected void loadData() {
        if (getActivity() == null) {
            LogHelper.log(this, LogHelper.WARN, "activity required to load data");
            return;
        }

        final Observable<List<TvProgramResult>> tvProgramObservable =
                ((SrfSportApplication)getActivity().getApplication()).getSrfCmsRestApi()
                        .getTvProgram(endpointUrl);

        // Cancel the previous request first, so two loads never write into the shared teaser list
        // at once.
        if (epgListSubscriber != null) {
            epgListSubscriber.unsubscribe();
        }
        epgListSubscriber = Obtainer.onComplete(
                epgList -> {
                    // The shared teaser list is replaced in place, so it always holds only the
                    // latest successful result. An empty result clears it and notifies the
                    // adapter.
                    final List epgArray = getColumnFragmentState().getTeaserList();
                    epgArray.clear();
                    epgArray.addAll(new ArrayList<>(epgList));
                    if (!epgArray.isEmpty()) {
                        recyclerViewAdapter.setItems(epgArray);
                        recyclerViewAdapter.notifyDataSetChanged();
                    } else if (recyclerViewAdapter != null) {
                        recyclerViewAdapter.setItems(epgArray);
                        recyclerViewAdapter.notifyDataSetChanged();
                    }
                    // Both the success path and the failure path end by stopping the refresh
                    // indicator.
                    setRefreshing(false);
                },
                exception -> {
                    // A failure leaves the existing list untouched. With nothing to show, a
                    // full-screen error replaces the column; with earlier entries still visible,
                    // only a snackbar reports that refreshing failed.
                    if (getColumnFragmentState().getTeaserList().isEmpty()) {
                        if (recyclerViewAdapter != null) {
                            recyclerViewAdapter.notifyDataSetChanged();
                        }
                        showFullscreenError(R.string.error_column_epg);
                    } else {
                        showSnackBar(R.string.error_no_refresh);
                    }
                    setRefreshing(false);
                }
        );

        // Entries that are not EPG teasers are dropped in flatMap before the list reaches the
        // success callback.
        epgListSubscriber.subscribe(tvProgramObservable.flatMap(new RemoveNonEpgTeaserEntries()));
    }

    @Override
    public void onItemClicked(final RecyclerView recyclerView, final int position, final View v) {
        // Clicks on positions the teaser list no longer holds, for example after a reload
        // shortened it, are ignored.
        if (position < getColumnFragmentState().getTeaserList().size()) {
            final TvProgramResult epgTeaser = (TvProgramResult) getColumnFragmentState().getTeaserList().get(position);
            // Entries without an asset id have nothing to play, so the click does nothing.
            if (!TextUtils.isEmpty(epgTeaser.getAssetId())) {
                // The asset id is wrapped in a URN of type video; its string form and media type
                // fill the deeplink.
                final Urn urn = new Urn(epgTeaser.getAssetId(), "video");
                final ViewCommand cmd = new ViewCommand(new DeeplinkBuilder<>(Media.class, media -> {
                    media.setUrn(urn.toString());
                    media.setType(urn.getMediaType());
                    media.setStandAlone(isSportInTvStandaloneMode);
                    return media;
                }, Srf.Configuration.getDeepLinkSchema().second).build());
                // The player is opened from the tapped view's context with the bottom-to-top
                // transition.
                cmd.bottomToTop().launch(v.getContext());
            }
        }
    }

    @Override
    public void onStop() {
        // recommended to unsubscribe so no further callbacks are generated
        if (epgListSubscriber != null) {
            epgListSubscriber.unsubscribe();
        }
        super.onStop();
    }
}
