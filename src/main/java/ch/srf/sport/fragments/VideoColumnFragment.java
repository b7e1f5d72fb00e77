/*
 * Shows a column of videos loaded from an endpoint URL, as a list or, on tablets, as a grid, and
 * opens a tapped video through a media deeplink. loadData cancels any earlier request and
 * subscribes an Obtainer to the video list call. Its result callback turns each MediaWithLabel
 * into a Video, stores them in the column state's teaser list and hands that list to the adapter.
 * onCreateView reads per-section standalone flags from the config, and onItemClicked picks one of
 * them by the menu item key. onStop cancels the running request.
 */
package ch.srf.sport.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.srf.android.Srf;
import ch.srf.android.basic.Optional;
import ch.srf.android.core.activity.command.ViewCommand;
import ch.srf.android.core.util.FragmentUtil;
import ch.srf.android.deeplink.schema.Media;
import ch.srf.android.deeplink.util.DeeplinkBuilder;
import ch.srf.android.media.util.Urn;
import ch.srf.sport.R;
import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.adapters.VideoColumnAdapter;
import ch.srf.sport.config.ConfigManager;
import ch.srf.sport.model.MenuItem;
import ch.srf.sport.model.cms.Teaser;
import ch.srf.sport.model.ilv2.MediaListResponse;
import ch.srf.sport.model.ilv2.MediaWithLabel;
import ch.srf.sport.model.ilv2.Video;
import ch.srf.sport.rx.Obtainer;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;

public class VideoColumnFragment extends AbstractColumnFragment<AbstractColumnFragment.ViewHolder, VideoColumnAdapter> {

	protected Obtainer<Response<MediaListResponse>> videoListSubscriber;
	/**
	 * These defaults stay in effect when the config has no standalone option: true for videos,
	 * false for broadcasts.
	 */
	private Boolean isVideosStandaloneMode = true;
	private Boolean isBroadcastsStandaloneMode = false;

	public static VideoColumnFragment newInstance(final Context context, final MenuItem menuItem, final int columnPosition, final String columnKey, final String endpointUrl) {
		final Bundle args = new Bundle();
		args.putSerializable("ch.srf.sport.MENU_ITEM", menuItem);
		args.putSerializable("ch.srf.sport.COLUMN_POSITION", columnPosition);
		args.putSerializable("ch.srf.sport.COLUMN_KEY", columnKey);
		args.putString("ch.srf.sport.ENDPOINT_URL", endpointUrl);
		VideoColumnFragment fragment = FragmentUtil.instantiateFragment(context, VideoColumnFragment.class, args);
		// The column key and endpoint URL are set as fields and also kept in the bundle arguments,
		// so onCreate restores them after the fragment is recreated.
		fragment.columnKeyOpt = Optional.Companion.ofNullable(columnKey);
		fragment.endpointUrl = endpointUrl;
		return fragment;
	}

	@Override
	protected View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState, final View view) {
		ConfigManager configManager = SrfSportApplication.getSportApi().getConfigManager();
		// The flags are replaced only when the option is present.
		if (configManager.isLetterboxInStandaloneModeOpt().isPresent()){
			isVideosStandaloneMode = configManager.isLetterboxInStandaloneModeOpt().get().getUcVideos();
			isBroadcastsStandaloneMode = configManager.isLetterboxInStandaloneModeOpt().get().getUcBroadcasts();
		}
		return super.onCreateView(inflater, container, savedInstanceState, view);
	}

	@Override
	public void onStop() {
		// The subscriber stays null until loadData has run once.
		if (videoListSubscriber != null) {
			videoListSubscriber.unsubscribe();
		}
		super.onStop();
	}

	@Override
	public void onItemClicked(final RecyclerView view, final int itemPosition, final View itemView) {
		// Without a menu item, or with a key other than "videos" or "broadcasts", standalone stays
		// true.
		boolean isLetterBoxStandAloneMode = true;
		if (getMenuItem().isPresent()){
			if ("videos".equals(getMenuItem().get().getKey())){
				isLetterBoxStandAloneMode = isVideosStandaloneMode;
			} else if ("broadcasts".equals(getMenuItem().get().getKey())){
				isLetterBoxStandAloneMode = isBroadcastsStandaloneMode;
			}
		}
		// The flag is reassigned above, so it is copied into an effectively final local that the
		// lambda below may capture.
		boolean standAloneMode = isLetterBoxStandAloneMode;

		// A click at a position past the end of the teaser list does nothing.
		if (itemPosition < getColumnFragmentState().getTeaserList().size()) {
			MenuItem menuItem = getArguments() != null ? (MenuItem) getArguments().getSerializable("ch.srf.sport.MENU_ITEM") : null;
			if (menuItem == null) return;
			// The cast relies on the list holding Video items, which is what loadData puts there.
			Video video = (Video) getColumnFragmentState().getTeaserList().get(itemPosition);
			new ViewCommand(new DeeplinkBuilder<>(Media.class, media -> {
				// The URN is parsed from its string form so that the media type can be read from
				// it.
				Urn urn = Urn.parse(video.getUrn().toString());
				media.setUrn(urn.toString());
				media.setType(urn.getMediaType());
				media.setStandAlone(standAloneMode);
				return media;
			}, Srf.Configuration.getDeepLinkSchema().second).build()).bottomToTop().launch(itemView.getContext());
		}
	}

	@Override
	public String getLocation() {
		return this.endpointUrl;
	}

	@Override
	protected void loadData() {
		// This throws IllegalStateException when the fragment is not attached, so no request
		// starts.
		requireActivity();

		// Cancelling the previous request keeps a late response from overwriting newer data.
		if (videoListSubscriber != null) {
			videoListSubscriber.unsubscribe();
		}

		// Both the first and the error callback stop the refresh indicator, and the third callback
		// handles the response.
		videoListSubscriber = Obtainer.newInstance(response -> {
			VideoColumnFragment.this.setRefreshing(false);
		}, throwable -> {
			VideoColumnFragment.this.setRefreshing(false);
			// If nothing has been loaded yet, the adapter is emptied and a full-screen error is
			// shown. If earlier data exists, it is kept and only a snackbar reports the failed
			// refresh.
			if (getColumnFragmentState().getTeaserList().isEmpty()) {
				VideoColumnAdapter adapter = (VideoColumnAdapter) viewHolder.recyclerView.getAdapter();
				Objects.requireNonNull(adapter);
				adapter.setItems(new ArrayList<>());
				adapter.notifyDataSetChanged();
				showFullscreenError(R.string.error_column_video);
			} else {
				showSnackBar(R.string.error_no_refresh);
			}
		}, response -> {
			MediaListResponse mediaListResponse = response.body();
			// A null body counts as an empty list, which leads to the full-screen error below.
			List<MediaWithLabel> mediaResponses = mediaListResponse != null ? mediaListResponse.getMediaList() : new ArrayList<>();
			List<Video> videoItems = new ArrayList<>();
			for (MediaWithLabel mediaResponse : mediaResponses) {
				final Video videoItem = new Video(mediaResponse);
				videoItems.add(videoItem);
			}
			// The shared list is cleared and refilled in place rather than replaced.
			getColumnFragmentState().getTeaserList().clear();
			getColumnFragmentState().getTeaserList().addAll(videoItems);
			VideoColumnAdapter adapter = (VideoColumnAdapter) viewHolder.recyclerView.getAdapter();
			Objects.requireNonNull(adapter);
			if (getColumnFragmentState().getTeaserList().isEmpty()) {
				// For an empty result, the error is shown with false and the adapter is not
				// updated.
				showFullscreenError(R.string.error_column_video, false);
			} else {
				adapter.setItems(getColumnFragmentState().getTeaserList());
				adapter.notifyDataSetChanged();
			}
		});

		final Observable<Response<MediaListResponse>> videoList = ((SrfSportApplication) requireActivity().getApplication()).getIlRestApi().getVideoList(endpointUrl);
		videoListSubscriber.subscribe(videoList);
	}

	@Override
	protected VideoColumnAdapter onCreateRecyclerViewAdapter(final List<Teaser> teaserList) {
		return new VideoColumnAdapter(getActivity(), teaserList);
	}

	@Override
	protected void onSetupRecyclerView(final RecyclerView recyclerView, final VideoColumnAdapter adapter) {
		super.onSetupRecyclerView(recyclerView, adapter);

		if (isTablet) {
			// On tablets, portrait orientation uses 2 columns and landscape uses 3.
			final int columns = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 2 : 3;

			recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), columns, LinearLayoutManager.VERTICAL, false));
			recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
				@Override
				public void getItemOffsets(final Rect out, final View view, final RecyclerView parent, final RecyclerView.State state) {
					int leftRightSpace = getResources().getDimensionPixelOffset(R.dimen.padding_column);
					// Only the first row gets top padding. For example, with 3 columns, positions
					// 0 to 2 get padding_column_top and position 3 gets 0.
					int topSpace = parent.getChildAdapterPosition(view) >= columns ? 0 : getResources().getDimensionPixelOffset(R.dimen.padding_column_top);
					int bottomSpace = getResources().getDimensionPixelOffset(R.dimen.padding_column_bottom);
					out.set(leftRightSpace, topSpace, leftRightSpace, bottomSpace);
				}
			});
		}
	}

}
