/*
 * Hands the media playing in a MediaPlayerFacade over to a Cast session and back again. run picks
 * castable media (the main media, or the current segment when the main one is missing or blocked),
 * stores the hosting activity's intent as the router target, then creates and connects a
 * CastAdapterController kept in remoteController. While casting, the controller shifts positions
 * by a DVR offset and by the segment mark-in. On disconnect it posts a task that restores the
 * local player's URN, start position and controls, and it clears remoteController so the next run
 * builds a new controller.
 */
package ch.srf.android.media.action;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import ch.srf.android.R;
import ch.srf.android.core.action.AbstractActionAdapter;
import ch.srf.android.core.defer.Defer;
import ch.srf.android.core.intf.Disposeable;
import ch.srf.android.core.intf.support.ActivityLifeCycleSupport;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.core.util.Toaster;
import ch.srf.android.media.activity.CastRouterActivity;
import ch.srf.android.media.controller.CastRemoteController;
import ch.srf.android.media.controller.RemoteController;
import ch.srf.android.media.entity.MediaInfo;
import ch.srf.android.media.facade.MediaPlayerFacade;
import ch.srf.android.media.facade.MediaPlayerFacadeFragment;
import ch.srf.android.media.facade.SegmentSupport;
import ch.srf.android.media.helper.CastHelper;
import ch.srf.android.media.util.Urn;
import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;
import ch.srg.dataProvider.integrationlayer.retromodel.Resource;
import ch.srg.mediaplayer.segment.model.Mark;
import ch.srg.mediaplayer.segment.model.Segment;

public class CastAdapter extends AbstractActionAdapter<MediaPlayerFacade<?>, View> implements Disposeable {
    private RemoteController remoteController;

    public CastAdapter() {
    }

    @Override
    public boolean isEnabled() {
        // This returns true even when the media turns out to be blocked; run then shows a toast
        // instead of casting.
        return model != null && model.getMediaInfo() != null;
    }

    @Override
    public void run() {
        MediaInfo mediaInfo = getMediaInfo();
        if (mediaInfo == null) {
            // getMediaInfo returns null when neither the main media nor the current segment can be
            // cast.
            new Toaster(model.getContext()).show(R.string.media_player_cast_message_blocked);
            return;
        }

        if (view != null) {
            Activity activity = ContextUtil.getActivity(view.getContext());
            if (activity != null) {
                // Stored in a static so CastRouterActivity can start this same activity again
                // later.
                CastRouterActivity.setTarget(activity.getIntent());
            }
        }

        // The controller is reused across runs with the media it was built with; only disconnect
        // or dispose clear it.
        if (remoteController == null) {
            remoteController = new CastAdapterController(this, mediaInfo);
        }

        if (!remoteController.isConnected()) {
            remoteController.connect();
        }
    }

    /**
     * Prefers the main media; if that is null or blocked, falls back to the segment info when the
     * model supports segments, and drops that too if it is blocked.
     */
    private MediaInfo getMediaInfo() {
        MediaInfo mediaInfo;

        if (model.getMediaInfo() != null && !isBlocked(model.getMediaInfo())) {
            mediaInfo = model.getMediaInfo();
        } else {
            if (model instanceof SegmentSupport) {
                SegmentSupport segment = (SegmentSupport)model;
                mediaInfo = segment.getSegmentInfo();

                if (mediaInfo != null) {
                    if (isBlocked(mediaInfo)) {
                        mediaInfo = null;
                    }
                }
            } else {
                mediaInfo = null;
            }
        }

        // A duration of -1 means unknown, and the media info is then returned as is.
        final long duration = model.getDuration();

        // use the player's duration on a copy for non-segment media
        if (mediaInfo != null && duration != -1L) {
            // The clone leaves the model's own MediaInfo unchanged, e.g. a duration of 3600000
            // becomes length 3600000.0f on the copy only; segments are still copied but keep their
            // own length.
            MediaInfo copyMediaInfo = (MediaInfo)mediaInfo.clone();
            if (!copyMediaInfo.isSegment()) {
                copyMediaInfo.setLength(Long.valueOf(duration).floatValue());
            }
            return copyMediaInfo;
        } else {
            return mediaInfo;
        }
    }

    /**
     * A segment counts as blocked when its original Segment has a blocking reason; full media
     * counts as blocked when any segment of its main chapter has a block reason. No original model
     * tag means not blocked.
     */
    private boolean isBlocked(MediaInfo mediaInfo) {
        if (mediaInfo.isSegment()) {
            Segment segment = (Segment) mediaInfo.getTag("originalModel");
            return segment != null ? segment.getBlockingReason() != null : false;
        } else {
            MediaComposition mediaComposition = (MediaComposition) mediaInfo.getTag("originalModel");
            if (mediaComposition == null) {
                return false;
            }

            // Fully qualified because this integration-layer Segment differs from the imported
            // player Segment.
            for (ch.srg.dataProvider.integrationlayer.retromodel.Segment segment : mediaComposition.findMainChapter().getSegmentList()) {
                if (segment.getBlockReason() != null) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public void dispose() {
        if (remoteController != null) {
            remoteController.disconnect();
            remoteController = null;
        }
    }

    /**
     * Cast controller that maps between the local player's timeline and the remote one, and
     * returns playback to the local player when the session ends.
     */
    static class CastAdapterController extends CastRemoteController {
        /**
         * Created on the constructing thread's looper; disconnect posts the UI restore to it.
         */
        Handler resumeHandler = new Handler();
        CastAdapter castAdapter;
        MediaPlayerFacade<?> mediaPlayerFacade;
        CastHelper castHelper;

        boolean isDvr;
        /**
         * -1 marks a non-DVR stream; otherwise it is the length at creation, which grows with
         * elapsed time since creationTime.
         */
        long dvrOffset = -1L;
        long creationTime;


        public CastAdapterController(CastAdapter castAdapter, MediaInfo mediaInfo) {
            // The last argument is false for live media.
            super(castAdapter.model.getContext(), mediaInfo, castAdapter.model.getCurrentPosition(), !mediaInfo.isLive());
            this.creationTime = System.currentTimeMillis();
            this.castAdapter = castAdapter;
            this.mediaPlayerFacade = castAdapter.model;

            this.castHelper = new CastHelper(mediaPlayerFacade.getContext());
            this.isDvr = castHelper.isDvr(mediaPlayerFacade);

            if (isDvr) {
                // DVR streams never seek remotely, and the offset falls back to 0 when the length
                // is unknown.
                this.isSeekAllowed = false;
                this.dvrOffset = this.mediaInfo != null && this.mediaInfo.getLength() != null ? this.mediaInfo.getLength().longValue() : 0;
            }
        }

        @Override
        public long getDuration() {
            // Example: offset 600000 and 30000 ms since creation give a duration of 630000.
            if (dvrOffset != -1L) {
                long currentTime = System.currentTimeMillis();
                return dvrOffset + (currentTime - creationTime);
            }

            return super.getDuration();
        }

        @Override
        protected void fireOnProgressChange(Position position) {
            // Shifts the remote position into the DVR window, e.g. offset 600000 and a remote
            // position of 5000 are reported as 605000.
            super.fireOnProgressChange(dvrOffset != -1L ? //
                    new Position(getDuration(), dvrOffset + position.abs()) : position);
        }

        @Override
        public Defer seek(long ms) {
            // Inverse of the progress shift: seek(605000) with offset 600000 sends 5000.
            return super.seek(dvrOffset != -1L ? ms - dvrOffset : ms);
        }

        @Override
        protected void doLoadMedia(MediaInfo mediaInfo, MediaComposition mediaComposition, Resource resource) {
            // init runs first so startPosition and lastKnownPosition are set before the parent
            // load call.
            init();

            super.doLoadMedia(mediaInfo, mediaComposition, resource);

            mediaPlayerFacade.getListener().onChromecastChanged(true);

            // move the controls away from the letterbox
            if (mediaPlayerFacade instanceof MediaPlayerFacadeFragment) {
                castHelper.transferControlsFromLetterbox((MediaPlayerFacadeFragment)mediaPlayerFacade, this);
            }
        }

        @Override
        public void chromecastSessionStarting() {
            mediaPlayerFacade.getListener().onChromecastChanged(true);
        }

        @Override
        public void connect() {
            // Only an already connected controller hooks back presses to disconnect and signals
            // casting before the parent connect runs.
            if (isConnected()) {
                // disconnect on back press
                if (mediaPlayerFacade.getContext() instanceof ActivityLifeCycleSupport) {
                    ((ActivityLifeCycleSupport)mediaPlayerFacade.getContext()) //
                            .getLifeCycleHelper() //
                            .pushCallback("onBackPressed", this::disconnect, true);
                }

                mediaPlayerFacade.getListener().onChromecastChanged(true);
            }

            super.connect();
        }

        @Override
        public void disconnect() {
            super.disconnect();

            // Read right after the session ends, because the posted task runs later.
            final long lastPosition = getCurrentPosition();

            // Posted so the UI changes run on the handler's thread after disconnect has returned.
            resumeHandler.post(() -> {
                // check if we are obsolete, if so, return - no UI changes
                if (ContextUtil.isObsolete(mediaPlayerFacade.getContext())) {
                    return;
                }

                mediaPlayerFacade.getListener().onChromecastChanged(false);

                // Re-evaluates the adapter's current media rather than reusing the media this
                // controller was built with.
                if (castAdapter.getMediaInfo() != null) {
                    mediaPlayerFacade.setMediaUrn(Urn.parse(castAdapter.getMediaInfo().getUrn()));
                }

                // DVR resumes with the -1 initial position; otherwise the segment-relative
                // position is turned into a chapter position, e.g. mark-in 120000 and last
                // position 30000 give 150000.
                mediaPlayerFacade.setInitialPosition(isDvr ? -1L //
                        : calculateChapterPosition(lastPosition));

                // resume playback if not finished and in foreground
                if (!isFinished() && ContextUtil.isForeground(mediaPlayerFacade.getContext())) {
                    mediaPlayerFacade.play();
                }

                // move the controls back to the letterbox
                if (mediaPlayerFacade instanceof MediaPlayerFacadeFragment) {
                    MediaPlayerFacadeFragment mediaPlayerFacadeFragment = (MediaPlayerFacadeFragment) mediaPlayerFacade;
                    castHelper.transferControlsToLetterbox(mediaPlayerFacadeFragment);

                    if (isFinished()) {
                        castHelper.onMediaHasEnded(mediaPlayerFacadeFragment);
                    }
                }
            });

            // Cleared at once so the next run builds a new controller, while the posted task still
            // works on this one.
            castAdapter.remoteController = null;
        }

        private long calculateChapterPosition(long position) {
            return position + getSegmentMarkIn();
        }

        private long calculateSegmentPosition(long position) {
            // Inverse of calculateChapterPosition: 150000 with mark-in 120000 gives 30000.
            return position - getSegmentMarkIn();
        }

        /**
         * The mark-in comes from the original Segment tag and is 0 for full media or a segment
         * without a mark-in.
         */
        private long getSegmentMarkIn() {
            Object originalModel = mediaInfo.getTag("originalModel");

            if (originalModel instanceof Segment) {
                Segment segment = (Segment) originalModel;
                Mark markIn = segment.getMarkIn();
                return markIn != null ? markIn.getPosition() : 0;
            }

            return 0;
        }

        /**
         * Only seekable media takes the player's position, or its initial position when the
         * current one is 0 or less and an initial position is set; e.g. position 0, initial 150000
         * and mark-in 120000 give a start of 30000. lastKnownPosition follows startPosition in
         * every case.
         */
        private void init() {
            if (this.isSeekAllowed) {
                long position = mediaPlayerFacade.getCurrentPosition();
                long resumePosition = (position > 0 || mediaPlayerFacade.getInitialPosition() == -1L) ? //
                        position : mediaPlayerFacade.getInitialPosition();

                startPosition = calculateSegmentPosition(resumePosition);
            }
            lastKnownPosition = startPosition;
        }
    }


}
