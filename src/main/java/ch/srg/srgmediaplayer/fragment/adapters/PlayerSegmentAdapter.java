/*
 * Feeds a RecyclerView with the segments of the playing media, keeps the row at the current
 * playback position highlighted and fills each row's progress bar. Setting a controller registers
 * this adapter as its listener and filters the segment list again, keeping only segments that fall
 * inside the controller's timeline. Once the media player connects, a handler runnable polls the
 * position every 250 ms and passes it to notifyProgressSegments. That method recomputes the
 * current index, redraws rows and tells SegmentListeners when the highlight moves. While the user
 * drags a progress control, setUserChangingProgress and setUserProgress replace the player
 * position with the user's position. onBindViewHolder reads the stored time and index to draw each
 * row.
 */
package ch.srg.srgmediaplayer.fragment.adapters;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ch.srg.dataProvider.integrationlayer.ImageProvider;
import ch.srg.mediaplayer.SRGMediaPlayerController;
import ch.srg.mediaplayer.segment.model.MediaPlayerTimeLine;
import ch.srg.mediaplayer.segment.model.Segment;
import ch.srg.mediaplayer.segment.model.SegmentList;
import ch.srg.srgmediaplayer.fragment.R;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;
import ch.srg.srgmediaplayer.fragment.utils.BlockingReasonUtil;
import ch.srg.srgmediaplayer.fragment.utils.DateFormatter;
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies;
import ch.srg.srgmediaplayer.fragment.views.SegmentDurationView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Date;

/**
 * Adapter that synchronize the SegmentList position with a player controller.
 */
public class PlayerSegmentAdapter extends RecyclerView.Adapter<PlayerSegmentAdapter.SegmentViewHolder> implements SRGLetterboxController.Listener {

    protected static final String TAG = "PlayerSegmentAdapter";
    /**
     * Period of the polling runnable, which gives four position checks per second.
     */
    private static final long PERIODIC_UPDATE_DELAY_MILLIS = 250;

    // Listeners notified when a segment is highlighted or clicked.
    private final ArrayList<SegmentListener> segmentListeners = new ArrayList<>();
    /**
     * Fetched once from the dependencies singleton and used to turn each segment image URL into
     * the URL that Glide loads.
     */
    private final ImageProvider imageProvider;
    // List of segments drawn by this Adapter.
    private SegmentList segments = new SegmentList();
    /**
     * May be null; the adapter then shows no segments, because isSegmentDisplayable rejects all of
     * them.
     */
    private SRGLetterboxController letterboxController;
    // Index of the current segment.
    private int currentSegmentIndex;
    // Media position of the last progress update.
    private long currentTime;
    // Urn at the time of the last progress update.
    private String currentUrn;
    private DateFormatter formatterHHmm;
    private DateFormatter formatterDuration;
    private int placeHolderResource = R.drawable.player_placeholder;
    private RequestOptions options;
    /**
     * A value of -1 means the size has not been read yet; the first onCreateViewHolder reads it
     * from dimension resources.
     */
    private int viewWidth = -1;
    private int viewHeight = -1;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter, so the
     * periodic update runs on that thread.
     */
    private Handler handler = new Handler();
    
    /**
     * While true, the periodic update uses userProgress instead of the player position.
     */
    private boolean isUserChangingProgress = false;
    /**
     * Set to -1 whenever dragging starts or stops, until the next setUserProgress call.
     */
    private long userProgress = -1;


    public PlayerSegmentAdapter() {
        // Stable IDs come from getItemId, which hashes the segment identifier, so RecyclerView can
        // keep row views across the frequent notifyDataSetChanged calls.
        setHasStableIds(true);

        // Built once, so each thumbnail load shares the same placeholder, error image, crop and
        // no-animation settings.
        options = new RequestOptions()
                .error(placeHolderResource)
                .placeholder(R.drawable.player_placeholder)
                .dontAnimate()
                .centerCrop();
        this.imageProvider = SRGLetterboxDependencies.getInstance().getImageProvider();
    }

    @Override
    public SegmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_segment, parent, false);

        // Both formatters are created lazily from the first parent's context and then reused for
        // every row.
        if (formatterHHmm == null) {
            formatterHHmm = new DateFormatter(parent.getContext(), DateFormatter.DATE_FORMAT_TIME);
        }

        if (formatterDuration == null) {
            formatterDuration = new DateFormatter(parent.getContext(), DateFormatter.DATE_FORMAT_SHORT_DURATION);
        }

        if (viewWidth == -1 || viewHeight == -1) {
            viewWidth = (int) parent.getContext().getResources().getDimension(R.dimen.segment_image_width);
            // Row height is the text height plus the image height, for example 40 px + 90 px = 130
            // px, and it is applied to every new row view.
            viewHeight = (int) parent.getContext().getResources().getDimension(R.dimen.segment_item_text_height) + (int) parent.getContext().getResources().getDimension(R.dimen.segment_item_image_height);
        }

        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.height = viewHeight;
        v.setLayoutParams(layoutParams);

        return new SegmentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final SegmentViewHolder holder, int position) {
        // The listener reads the holder at click time, so it reports the segment currently bound
        // to that row, not the one bound when the listener was set.
        holder.itemView.setOnClickListener(v -> notifySegmentClicked(holder));

        final Segment segment = segments.get(position);
        boolean isCurrent = false;

        // Matching segment in the player controller's own list, found by identifier; it stays null
        // when there is no media player.
        final Segment psl;
        if (letterboxController != null && letterboxController.getMediaPlayerController() != null) {
            // Determine position of current segment in playerController
            Date now = new Date(System.currentTimeMillis());
            // This local list shadows the adapter's filtered list and holds the player's
            // unfiltered segments.
            SegmentList segments = letterboxController.getMediaPlayerController().getSegments();
            psl = segments.findSegmentById(segment.getIdentifier());
            // Looks up the segment holding the millisecond just before the current wall-clock
            // position on the timeline. A row counts as current only if it is live and that
            // segment is its match.
            Segment currentSegment = segments.findSegmentAtPosition(letterboxController.getPlayerTimeLine().getPosition(now.getTime()) - 1);
            isCurrent = psl != null && segment.isLive() && psl.equals(currentSegment);
        } else {
            psl = null;
        }

        // Update image.
        // If it is the first segment and a first image is set, use it instead of the segment image.
        String imageUrl = position == 0 && this.firstImage != null ? this.firstImage : segment.getImageUrl();

        // The thumbnail is reloaded only when the URL differs from the one last requested for this
        // holder. Rebinds every 250 ms therefore do not restart the image load.
        if (!TextUtils.equals(holder.currentThumbnailUrl, imageUrl)) {
            Glide.with(holder.thumbnail.getContext())

                    .load(imageProvider.decorateImageUrlWithSize(imageUrl, 0))
                    .apply(options)
                    .into(holder.thumbnail);
            holder.currentThumbnailUrl = imageUrl;
        }

        // Text
        StringBuilder text = new StringBuilder();
        String title = segment.getTitle();
        if (title != null) {
            // The title and description go on separate lines; if both are null, the text is empty.
            text.append(title).append("\n");
        }
        String description = segment.getDescription();
        if (description != null) {
            text.append(description);
        }
        holder.title.setText(text.toString());

        holder.duration.setSegment(segment, isCurrent);

        // Progress
        boolean shouldHighlight = currentSegmentIndex == position;
        if (psl != null) {
            // Both values are in whole seconds. For example, mark-in 60000, mark-out 180000 and a
            // current time of 90000 give a duration of 120 and 30 elapsed. A time of 200000 gives
            // 140 elapsed, which the clamp below reduces to 120.
            int duration = (int) ((psl.getMarkOut().getPosition() - psl.getMarkIn().getPosition()) / 1000);
            int elapsed = (int) ((getCurrentTime() - psl.getMarkIn().getPosition()) / 1000);

            holder.progressBar.setMax(duration);
            holder.progressBar.setProgress(Math.min(duration, Math.max(0, elapsed)));
            // The bar is shown only while the player's segment list contains the matched segment.
            holder.progressBar.setVisibility(letterboxController.getMediaPlayerController().getSegments().contains(psl) ? View.VISIBLE : View.GONE);
        } else {
            // INVISIBLE still takes up layout space, unlike GONE above.
            holder.progressBar.setVisibility(View.INVISIBLE);
        }

        // The highlight follows currentSegmentIndex, which notifyProgressSegments keeps up to
        // date, and not isCurrent.
        if (shouldHighlight) {
            holder.title.setBackgroundResource(R.color.srg_red_light_a50);
        } else {
            holder.title.setBackgroundResource(R.color.srg_transparent);
        }

        // Kept so notifySegmentClicked can pass the bound segment to listeners.
        holder.segment = segment;

        holder.darkOverlay.setVisibility(segment.isBlocked() ? View.VISIBLE : View.GONE);
        holder.flag360.setVisibility(segment.is360() ? View.VISIBLE : View.GONE);

        holder.blockReason.setImageResource(BlockingReasonUtil.getDrawableRes(segment.getBlockingReason()));

        String contentDescription = holder.itemView.getResources().getString(R.string.ACCESSIBILITY_SEGMENT,segment.getTitle());
        holder.itemView.setContentDescription(contentDescription);
    }

    public void setPlaceHolderResource(int placeHolderResource) {
        this.placeHolderResource = placeHolderResource;
    }

    public void setUserChangingProgress(boolean isUserChangingProgress) {
        this.isUserChangingProgress = isUserChangingProgress;
        // Clearing userProgress on every change means a poll that runs before the next
        // setUserProgress uses -1 as the position.
        userProgress = -1;
    }

    public void setUserProgress(long progress) {
        userProgress = progress;
        // Pushes the dragged position at once instead of waiting for the next poll.
        notifyProgressSegments(userProgress);
    }

    /**
     * Sets the letterboxController for the recycler. This way, the synchronization with the
     * position is automatically done when available. The current segment list is filtered again
     * with the new controller.
     *
     * @param letterboxController The associated player controller
     */
    public void setLetterboxController(@Nullable SRGLetterboxController letterboxController) {
        if (this.letterboxController != null) {
            // The old controller is detached first, so it stops calling back into this adapter.
            this.letterboxController.unregisterListener(this);
        }
        this.letterboxController = letterboxController;
        if (letterboxController != null) {
            letterboxController.registerListener(this);
        }

        // The current list is filtered again because whether a segment is kept depends on the
        // controller and its timeline. With a null controller, every segment is dropped.
        filterSegmentList(segments);
    }

    @Override
    public void onMediaPlayerConnected(SRGLetterboxController SRGLetterboxController, SRGMediaPlayerController mediaPlayerController) {
        // Starts the polling loop, which keeps posting itself until the disconnect callback
        // removes it.
        handler.post(periodicUpdate);
    }

    @Override
    public void onMediaPlayerDisconnected(SRGLetterboxController SRGLetterboxController, SRGMediaPlayerController mediaPlayerController) {
        handler.removeCallbacks(periodicUpdate);
    }

    public void addSegmentListener(SegmentListener segmentListener) {
        segmentListeners.add(segmentListener);
    }

    public void removeSegmentListener(SegmentListener segmentListener) {
        segmentListeners.remove(segmentListener);
    }

    private boolean isSegmentDisplayable(Segment segment) {
        if (!segment.isDisplayable()) return false;
        if (letterboxController == null) return false;

        MediaPlayerTimeLine timeLine = letterboxController.getPlayerTimeLine();

        if (segment.getMarkIn().getDate() != null) {
            long time = segment.getMarkIn().getDate().getTime();
            // The range is half-open. With a start of 1000 and a duration of 5000, a mark-in date
            // of 5999 is kept and 6000 is dropped. Segments without a mark-in date are always kept
            // once the first two checks pass.
            return time >= timeLine.getStartTimeMs() && time < timeLine.getStartTimeMs() + timeLine.getDurationMs();
        } else {
            return true;
        }
    }

    /**
     * Returns true only when the filtered result differs from the current list.
     */
    public boolean filterSegmentList(SegmentList segmentList) {
        SegmentList newSegments = new SegmentList();
        if (segmentList != null) {
            for (Segment segment : segmentList) {
                if (isSegmentDisplayable(segment)) {
                    newSegments.add(segment);
                }
            }
        }
        if (!newSegments.equals(segments)) {
            // newSegments is fully built before the shared list is cleared, so passing the
            // adapter's own list as the argument is fine.
            segments.clear();
            segments.addAll(newSegments);
            // Resetting the index to -1 forces notifyProgressSegments to recompute the highlight
            // against the new list.
            currentSegmentIndex = -1;
            notifyProgressSegments();
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    // Interface ===================================================================================

    @Override
    public long getItemId(int position) {
        // Two identifiers with the same hashCode would get the same item ID.
        return segments.get(position).getIdentifier().hashCode();
    }

    @Override
    public int getItemCount() {
        return segments.size();
    }

    public String getSegmentIdentifier(int position) {
        return segments.get(position).getIdentifier();
    }

    private int getSegmentIndex(long time) {
        if (letterboxController != null) {
            Segment segment = letterboxController.getSegment(time);
            // Unlike calculateIndex, this relies on the controller's segment being equal to an
            // entry here and has no fallback to the chapter.
            return segments.indexOf(segment);
        } else {
            return -1;
        }
    }

    /**
     * @return The associated chapter
     */
    private Segment getCurrentSegment() {
        // Returns null while no row is highlighted; listeners receive that null.
        return currentSegmentIndex >= 0 ? segments.get(currentSegmentIndex) : null;
    }

    /**
     * @return The index of the associated chapter
     */
    public int getCurrentSegmentIndex() {
        return currentSegmentIndex;
    }

    /**
     * @return The media position of the last progress update
     */
    private long getCurrentTime() {
        return currentTime;
    }

    private Runnable periodicUpdate = new Runnable() {
        @Override
        public void run() {
            notifyProgressSegments();
            // Reschedules itself, so the loop runs until removeCallbacks is called.
            handler.postDelayed(this, PERIODIC_UPDATE_DELAY_MILLIS);
        }
    };

    /**
     * Synchronize the adapter with the current media position, or with the user progress while
     * the user is changing it.
     */
    private void notifyProgressSegments() {
        if (letterboxController != null && letterboxController.getMediaPlayerController() != null) {
            // Without a media player nothing happens, and the last index and time stay as they
            // are.
            notifyProgressSegments(isUserChangingProgress ? userProgress : letterboxController.getMediaPlayerController().getMediaPosition());
        }
    }

    /**
     * Synchronize the adapter with a media position.
     *
     * @param currentTime time relative to the media timeline in milliseconds
     */
    private void notifyProgressSegments(long currentTime) {
        if (letterboxController != null) {
            // Work is done only when no index is known yet, the time moved or the urn changed, so
            // polls while paused cost nothing.
            if (currentSegmentIndex == -1
                    || currentTime != getCurrentTime()
                    || !TextUtils.equals(currentUrn, letterboxController.getUrn())) {

                int newIndex = calculateIndex(currentTime);
                if (currentSegmentIndex == newIndex) {
                    // simple progress change, no need to notify all the item.
                    if (getCurrentTime() != currentTime) {
                        // When the index stays the same, only that row is redrawn, to refresh its
                        // progress bar.
                        notifyItemChanged(currentSegmentIndex);
                    }
                } else {
                    currentSegmentIndex = newIndex;
                    // A full rebind is needed because the old and the new row both change their
                    // highlight.
                    notifyDataSetChanged();

                    // The current segment has been changed.
                    notifySegmentHighlightChanged();
                }

                this.currentTime = currentTime;
                // Storing the urn lets a media change trigger a recompute even at an unchanged
                // position.
                this.currentUrn = letterboxController.getUrn();
            }
        }
    }

    /**
     * Calculate the index corresponding to the item containing the given media position of the SRGLetterboxController.
     *
     * @return the item's position, or -1 if none matches
     */
    private int calculateIndex(long currentTime) {
        // The controller's segment is mapped to this list's entry by identifier, because the
        // objects in the two lists may not be equal.
        Segment psl = letterboxController != null ? letterboxController.getSegment(currentTime) : null;
        Segment sl = psl != null ? segments.findSegmentById(psl.getIdentifier()) : null;
        int index = segments.indexOf(sl);

        // There is no segment for this given time.
        // Defaults to chapter if there is one
        if (index == -1) {
            // If no segment covers the time, the row whose identifier equals the controller's urn
            // is used, or -1 if there is none.
            index = calculateIndexForChapter();
        }

        return index;
    }

    /**
     * @return the position corresponding to the chapter item.
     */
    private int calculateIndexForChapter() {
        String identifier = letterboxController != null ? letterboxController.getUrn() : null;
        int index = -1;
        for (int currentIndex = 0; currentIndex < segments.size(); currentIndex++) {
            Segment segment = segments.get(currentIndex);
            // TextUtils.equals treats two nulls as equal, so a null urn matches a segment with a
            // null identifier.
            if (TextUtils.equals(segment.getIdentifier(), identifier)) {
                index = currentIndex;
                break;
            }
        }
        return index;
    }

    /**
     * The highlighted segment has changed.
     */
    private void notifySegmentHighlightChanged() {
        for (SegmentListener segmentListener : segmentListeners) {
            segmentListener.onSegmentHighlighted(getCurrentSegment());
        }
    }

    /**
     * Segment has been clicked.
     */
    private void notifySegmentClicked(SegmentViewHolder holder) {
        Log.i("DefaultSegmentAdapter", "OnClick :" + holder.getAdapterPosition());
        // Every listener receives the row view and the segment last bound to it.
        for (SegmentListener segmentListener : segmentListeners) {
            // View & Segment
            segmentListener.onSegmentClick(holder.itemView, holder.segment);
        }
    }

    /**
     * Replaces the image of row 0 only; setting it redraws nothing until that row is bound again.
     */
    private String firstImage;

    public void setFirstImage(String firstImage) {
        this.firstImage = firstImage;
    }

    // View ========================================================================================

    /**
     * Default segment view holder init. According to item_segment.xml
     */
    static class SegmentViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private TextView title;
        private SegmentDurationView duration;
        private ProgressBar progressBar;
        private TextView liveIndicator;
        private Segment segment;
        private View flag360;
        private View darkOverlay;
        private ImageView blockReason;

        public SegmentViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.item_segment_thumbnail);
            progressBar = itemView.findViewById(R.id.item_segment_progress);
            duration = itemView.findViewById(R.id.item_segment_duration);
            flag360 = itemView.findViewById(R.id.item_segment_360);
            blockReason = itemView.findViewById(R.id.item_segment_blockReason);
            title = itemView.findViewById(R.id.item_segment_title);
            darkOverlay = itemView.findViewById(R.id.item_segment_darkener);
        }

        /**
         * URL last requested for this row's thumbnail, compared in onBindViewHolder to skip
         * reloading the same image.
         */
        public String currentThumbnailUrl;
    }
}
