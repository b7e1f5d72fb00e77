/*
 * Builds a video column with one card per show, holding that show's newest video, with the cards
 * sorted newest first. loadData unsubscribes any earlier subscriber and creates an Obtainer with
 * completion, error and result handlers. It then subscribes that Obtainer to the integration layer
 * video list for the endpoint. Results replace the teaser list in the column state, which is then
 * handed to the VideoColumnAdapter. A failure clears the column only when there was nothing to
 * show before.
 */
package ch.srf.sport.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import ch.srf.android.basic.Optional;
import ch.srf.android.core.util.FragmentUtil;
import ch.srf.sport.R;
import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.adapters.VideoColumnAdapter;
import ch.srf.sport.model.MenuItem;
import ch.srf.sport.model.ilv2.MediaListResponse;
import ch.srf.sport.model.ilv2.MediaWithLabel;
import ch.srf.sport.model.ilv2.Video;
import ch.srf.sport.rx.Obtainer;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Response;

public class ShowColumnFragment extends VideoColumnFragment {

    @NonNull
    public static ShowColumnFragment newInstance(Context context, MenuItem menuItem, int columnPosition, String key, @NonNull String endpointUrl) {
        Bundle args = new Bundle();
        args.putSerializable("ch.srf.sport.MENU_ITEM", menuItem);
        args.putSerializable("ch.srf.sport.COLUMN_POSITION", columnPosition);
        args.putSerializable("ch.srf.sport.COLUMN_KEY", key);
        args.putString("ch.srf.sport.ENDPOINT_URL", endpointUrl);
        ShowColumnFragment instance = FragmentUtil.instantiateFragment(context, ShowColumnFragment.class, args);
        instance.columnKeyOpt = Optional.Companion.ofNullable(key);
        // The endpoint is passed on through a field and kept in the arguments Bundle, which
        // AbstractColumnFragment.onCreate restores it from.
        instance.endpointUrl = endpointUrl;
        return instance;
    }

    @Override
    protected void loadData() {
        // requireActivity throws IllegalStateException when the fragment is not attached; the
        // activity is needed here to reach the application's API.
        Activity activity = requireActivity();

        // The earlier subscriber is unsubscribed before a new one replaces it in the field.
        if (videoListSubscriber != null) {
            videoListSubscriber.unsubscribe();
        }

        videoListSubscriber = Obtainer.<Response<MediaListResponse>>newInstance(
                onCompleted -> setRefreshing(false),
                error -> {
                    setRefreshing(false);
                    // With no earlier teasers the adapter is emptied and a fullscreen error is
                    // shown; otherwise the old cards stay and a snackbar reports the failed
                    // refresh.
                    if (getColumnFragmentState().getTeaserList().isEmpty()) {
                        VideoColumnAdapter adapter = (VideoColumnAdapter) viewHolder.recyclerView.getAdapter();
                        // Throws NullPointerException if the list has no adapter attached.
                        Objects.requireNonNull(adapter);
                        adapter.setItems(new ArrayList<>());
                        adapter.notifyDataSetChanged();
                        showFullscreenError(R.string.error_column_video);
                    } else {
                        showSnackBar(R.string.error_no_refresh);
                    }
                },
                mediaListResponse -> {
                    final List<MediaWithLabel> items;
                    final MediaListResponse integrationLayerMediaList = mediaListResponse.body();
                    // A null body counts as an empty list, which leads to the fullscreen error
                    // further down.
                    if(integrationLayerMediaList != null) {
                        items = integrationLayerMediaList.getMediaList();
                    } else {
                        items = new ArrayList<>();
                    }
                List<Video> videoList;
                // transform MediaWithLabel to Video, keeping only the newest video per show
                Map<String, Video> uniqueVideos = new HashMap<>();
                // Items are keyed by show id, and items without a show are dropped. A later item
                // replaces the stored one only if the stored date is strictly before its date, so
                // with times t1 < t2 the t2 video is kept, and on equal times the first one stays.
                for (MediaWithLabel item: items){
                    // skip items without a show
                    if (item.show != null) {
                        String showId = item.show.getId();
                        if (uniqueVideos.get(showId) == null) {
                            uniqueVideos.put(item.show.getId(), new Video(item));
                        } else {
                            // Update card entry with newest item
                            if (uniqueVideos.get(showId).getPublishedDate().before(item.getDate())) {
                                uniqueVideos.put(item.show.getId(), new Video(item));
                            }
                        }
                    }
                }
                // HashMap values come out in no set order, hence the sort that follows.
                videoList = new ArrayList<>(uniqueVideos.values());
                // Reversing the ascending date comparator puts the newest video first.
                Collections.sort(videoList, Collections.reverseOrder(new VideoPublishedDateComparator()));
                // The state's list is cleared and refilled in place rather than replaced.
                getColumnFragmentState().getTeaserList().clear();
                getColumnFragmentState().getTeaserList().addAll(videoList);
                VideoColumnAdapter adapter = (VideoColumnAdapter) viewHolder.recyclerView.getAdapter();
                Objects.requireNonNull(adapter);

                // When empty, the fullscreen error is shown and the adapter is not updated.
                if (getColumnFragmentState().getTeaserList().isEmpty()) {
                    showFullscreenError(R.string.error_column_video, false);
                } else {
                    adapter.setItems(getColumnFragmentState().getTeaserList());
                    adapter.notifyDataSetChanged();
                }
        });


    // Subscribing starts the request for the endpoint's video list.
    Observable<Response<MediaListResponse>> observable = ((SrfSportApplication) activity.getApplication()).getIlRestApi().getVideoList(endpointUrl);
        videoListSubscriber.subscribe(observable);
}

private static class VideoPublishedDateComparator implements Comparator<Video> {
        @Override
        public int compare(Video first, Video second) {
            // Orders ascending by published date.
            return first.getPublishedDate().compareTo(second.getPublishedDate());
        }
    }
}
