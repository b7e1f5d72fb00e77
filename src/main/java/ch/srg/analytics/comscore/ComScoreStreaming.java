/*
 * Turns Letterbox player activity into comScore streaming analytics calls. The repository listener
 * follows the main controller and registers this object as that controller's listener while
 * analytics is enabled. When the main controller's player connects, switchToNewController calls
 * buildAndSetAssets, which decides hasValidAnalyticsData and opens a new playback session with
 * merged labels. Player events then drive the notify methods, which send nothing unless that flag
 * is set. UX active and inactive notices go out only when the active flag changes, and every
 * event, DVR update and state change is also passed to the DebugListener for tests.
 */
package ch.srg.analytics.comscore;

import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;
import ch.srg.dataProvider.integrationlayer.retromodel.Resource;
import ch.srg.dataProvider.integrationlayer.retromodel.Segment;
import ch.srg.mediaplayer.SRGMediaPlayerController;
import ch.srg.mediaplayer.SRGMediaPlayerException;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxControllerRepository;

import com.comscore.Analytics;
import com.comscore.streaming.ContentMetadata;
import com.comscore.streaming.StreamingAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Comscore player listener.
 */
@SuppressWarnings("deprecation")
public class ComScoreStreaming implements SRGLetterboxController.Listener, SRGLetterboxControllerRepository.Listener {
    private static final String TAG = "ComscoreStreaming";

    /**
     * No-op listener whose default methods do nothing, so debugListener is never null and the
     * broadcast calls need no null checks.
     */
    private static final DebugListener EMPTY_LISTENER = new DebugListener() {
    };

    // MP_V is managed by ComScoreDelegate
    private static final String MEDIA_PLAYER_NAME = "SRGLetterbox";

    // New media Comscore Streaming
    private StreamingAnalytics streamingAnalytics;
    /**
     * When true, the constructor adds an engine state listener and broadcastComScoreEvent builds a
     * readable summary of the labels.
     */
    private final boolean debugMode;

    // Current media controller
    private SRGLetterboxController mainController;

    // Status for enabling
    private boolean hasValidAnalyticsData;

    // Listener for testing
    private DebugListener debugListener = EMPTY_LISTENER;

    /**
     * Position recorded when a session is set up and reported as ns_st_po by
     * getCurrentEventLabelsForTests; it is set to -1 when a controller is detached or disabled
     * while a player exists.
     */
    private long debugLastPositionSent;

    /**
     * Mirrors the last UX state sent to Analytics, so notifyUxActive and notifyUxInactive are each
     * sent only on a real change.
     */
    private boolean active;

    /**
     * Package-private; ComscoreDelegate creates the single instance and registers it with the
     * controller repository.
     */
    ComScoreStreaming(boolean debugMode) {
        this.streamingAnalytics = new StreamingAnalytics();
        this.debugMode = debugMode;
        if (debugMode) {
            // debugListener is read each time the callback runs, so a listener set later with
            // setDebugListener still receives state changes, together with the main controller
            // current at that moment.
            streamingAnalytics.addListener((intState, previousState, labels) -> {
                debugListener.onComScoreStateChanged(ComScoreStreaming.this, mainController, intState, previousState, labels);
                String.format("onStateChanged %s, %s, %s", intState, previousState, labels);
            });
        }
    }

    /**
     * newController is dereferenced without a null check, so a null new controller throws a
     * NullPointerException after the old one is detached.
     */
    @Override
    public void onLetterboxMainControllerChange(SRGLetterboxController oldController, SRGLetterboxController newController) {
        if (oldController != null) {
            // remove listener from old controller (detach)
            oldController.unregisterListener(this);
            // Send end if previous content has started
            if (oldController.isAnalyticsEnabled() && oldController.getMediaPlayerController() != null) {
                // An end is sent only if the old controller had analytics enabled and still has a
                // player; otherwise it is only detached.
                sendEndEvent();
            }
            // Reset last sent position
            debugLastPositionSent = -1;
        }
        this.mainController = newController;
        // With analytics disabled, events are not received until enableAnalytics(true, controller)
        // registers the listener.
        if (newController.isAnalyticsEnabled()) {
            newController.registerListener(this);
        }
    }

    public void enableAnalytics(boolean enable, SRGLetterboxController controller) {
        // Calls for any controller other than the current main one are ignored, so enabling or
        // disabling a background controller has no effect.
        if (controller != mainController) {
            return;
        }
        if (enable) {
            mainController.registerListener(this);
        } else {
            mainController.unregisterListener(this);
            // Disabling sends an end and inactive notice only when a player is attached; with no
            // player only the listener is removed.
            if (mainController.getMediaPlayerController() != null) {
                sendEndEvent();
                // Reset reference
                debugLastPositionSent = -1;
            }
        }
    }


    @Override
    public void onMediaPlayerConnected(SRGLetterboxController controller, SRGMediaPlayerController mediaPlayerController) {
        // The controller argument is not used; only the main controller's own player triggers
        // setup, so mainController must already be set by onLetterboxMainControllerChange.
        if (mainController.getMediaPlayerController() == mediaPlayerController) {
            switchToNewController(mainController);
        }
    }

    @Override
    public void onMediaLoadFailed(SRGLetterboxController controller, SRGMediaPlayerException error) {
        // Any load failure marks the UX inactive, whatever controller reported it.
        sendInactive();
    }

    private void sendActive() {
        if (!active) {
            active = true;
            Analytics.notifyUxActive();
            debugListener.onComScoreActiveChanged(active);
        }
    }

    private void sendInactive() {
        if (active) {
            active = false;
            Analytics.notifyUxInactive();
            debugListener.onComScoreActiveChanged(active);
        }
    }


    @Override
    public void onMediaPlayerEvent(SRGLetterboxController controller, SRGMediaPlayerController mediaPlayerController,
                                   SRGMediaPlayerController.Event event, String uid, MediaComposition mediaComposition) {
        // Events from players other than the main controller's are dropped; a null player passes
        // this check only when the main controller also has none, and is then stopped by the next
        // check.
        if (mainController.getMediaPlayerController() != mediaPlayerController) {
            return;
        }
        if (mediaPlayerController == null) {
            return;
        }

        boolean playWhenReady = mediaPlayerController.getPlayWhenReady();

        // Event types are matched by their declaration order
        switch (event.type.ordinal()) {
            case 1:
                sendInactive();
                break;
            // On ordinal 0, READY with playWhenReady sends the position and then play, READY
            // without it sends pause, BUFFERING starts buffering, and other states send nothing.
            case 0:
                switch (event.state) {
                    case READY:
                        if (playWhenReady) {
                            notifyPosition(event.mediaPosition);
                            notifyPlay();
                        } else {
                            notifyPause();
                        }
                        break;
                    case BUFFERING:
                        notifyBufferStart();
                        break;
                }
                break;
            // Ordinal 6 decides play or pause from event.mediaPlaying instead of playWhenReady,
            // and only in the READY state.
            case 6:
                if (event.state == SRGMediaPlayerController.State.READY) {
                    if (event.mediaPlaying) {
                        notifyPosition(event.mediaPosition);
                        notifyPlay();
                    } else {
                        notifyPause();
                    }
                }
                break;
            // Ordinal 8 always resends the position, but play follows only when the player is
            // READY and set to play when ready.
            case 8:
                notifyPosition(event.mediaPosition);
                if (event.state == SRGMediaPlayerController.State.READY && playWhenReady) {
                    notifyPlay();
                }
                break;
            case 7:
                notifySeekStart();
                break;
            // Ordinals 4 and 5 both close the session with an end and then mark the UX inactive.
            case 4:
            case 5:
                notifyEnd();
                sendInactive();
                break;
        }

    }

    /**
     * Sends DVR window data only when the analytics data is valid, the resource's dvr field is set
     * and the player reports live playback; otherwise nothing is sent.
     */
    private void notifyDVRIfApplicable(SRGMediaPlayerController mediaPlayerController, Resource fullLengthResource) {
        if (!hasValidAnalyticsData || !fullLengthResource.dvr || !mediaPlayerController.isLive()) {
            return;
        }
        long duration = mainController.getMediaDuration();
        Long position = mainController.getMediaPosition();
        // A duration of -1 or a null or -1 position means the value is unknown, so no DVR data is
        // sent.
        if (duration == -1 || position == null || position == -1) {
            return;
        }
        long length = duration;
        // The offset is the distance from the live edge; for example a duration of 3600000 and a
        // position of 3000000 give an offset of 600000.
        long offset = length - position;
        broadcastDVRInformation(length, offset);
    }

    private void sendEndEvent() {
        notifyEnd();
        sendInactive();
    }

    /**
     * Chooses between a plain start position and DVR window data for the current resource.
     */
    private void notifyPosition(long position) {
        Resource fullLengthResource = mainController.getCurrentlyPlayingResource();
        // Live resources report -1 instead of the player position.
        if (fullLengthResource != null && fullLengthResource.live) {
            // No need to specify position
            position = -1;
        }
        // DVR resources with a player go through notifyDVRIfApplicable instead of
        // startFromPosition, so when its checks fail no start position is sent at all;
        // startFromPosition itself is not gated by hasValidAnalyticsData.
        if (fullLengthResource != null && fullLengthResource.isDvr() && mainController.getMediaPlayerController() != null) {
            notifyDVRIfApplicable(mainController.getMediaPlayerController(), fullLengthResource);
        } else {
            streamingAnalytics.startFromPosition(position);
        }
    }

    /**
     * Like the other notify methods, it sends nothing without valid analytics data and tells the
     * debug listener before calling the engine.
     */
    private void notifyEnd() {
        if (hasValidAnalyticsData) {
            broadcastComScoreEvent(DebugListener.Type.End);
            streamingAnalytics.notifyEnd();
        }
    }

    private void notifyPlay() {
        if (hasValidAnalyticsData) {
            broadcastComScoreEvent(DebugListener.Type.Play);
            streamingAnalytics.notifyPlay();
        }
    }

    private void notifyBufferStart() {
        if (hasValidAnalyticsData) {
            broadcastComScoreEvent(DebugListener.Type.BufferStart);
            streamingAnalytics.notifyBufferStart();
        }
    }

    private void notifyBufferStop() {
        if (hasValidAnalyticsData) {
            broadcastComScoreEvent(DebugListener.Type.BufferStop);
            streamingAnalytics.notifyBufferStop();
        }
    }

    private void notifyPause() {
        if (hasValidAnalyticsData) {
            broadcastComScoreEvent(DebugListener.Type.Pause);
            streamingAnalytics.notifyPause();
        }
    }

    private void notifySeekStart() {
        if (hasValidAnalyticsData) {
            broadcastComScoreEvent(DebugListener.Type.SeekStart);
            streamingAnalytics.notifySeekStart();
        }
    }

    /**
     * Labels are built on every call, debug mode or not, and passed to the listener; the
     * one-argument overload passes a null segment start.
     */
    private void broadcastComScoreEvent(DebugListener.Type type, Long segmentStartPosition) {
        Map<String, String> labels = getCurrentEventLabelsForTests();
        if (debugMode) {
            StringBuilder sb = new StringBuilder();
            sb.append("send: ").append(type.name()).append(" ").append(segmentStartPosition).append(" ");
            for (String labelKey : labels.keySet()) {
                sb.append(labelKey).append(":\"").append(labels.get(labelKey)).append("\", ");
            }
        }
        debugListener.onComScoreEvent(this, mainController, type, segmentStartPosition, labels);
    }

    private void broadcastComScoreEvent(DebugListener.Type type) {
        broadcastComScoreEvent(type, null);
    }

    /**
     * The window length is set before the offset, and the debug listener is told only after both
     * calls.
     */
    private void broadcastDVRInformation(long length, long offset) {
        if (debugMode) {
            new StringBuilder().append("DVR: length=").append(length).append(" offset=").append(offset);
        }
        streamingAnalytics.setDvrWindowLength(length);
        streamingAnalytics.startFromDvrWindowOffset(offset);
        debugListener.onComScoreDVRInfo(length, offset);
    }

    /**
     * Switch to new SRGMediaPlayerController instance.
     * <p>
     * Performs setup.
     *
     * @param letterboxController current main {@link SRGLetterboxController}.
     */
    private void switchToNewController(SRGLetterboxController letterboxController) {
        // Reset validity
        hasValidAnalyticsData = false;
        // The flag is cleared first so that any early return below leaves every notify method
        // silent until setup succeeds.
        MediaComposition mediaComposition = letterboxController.getMediaComposition();
        SRGMediaPlayerController mediaPlayerController = letterboxController.getMediaPlayerController();
        if (mediaComposition == null || mediaPlayerController == null) {
            hasValidAnalyticsData = false;
            return;
        }
        // If no chapter matches the controller's URN, setup stops before the active state and
        // assets are set, leaving the data invalid.
        Segment currentSegment = mediaComposition.findChapter(letterboxController.getUrn());
        if (currentSegment == null) {
            return;
        }

        SRGMediaPlayerController.State playerState = letterboxController.getPlayerState();
        // An IDLE or RELEASED player marks the UX inactive; every other state marks it active.
        if (playerState == SRGMediaPlayerController.State.IDLE || playerState == SRGMediaPlayerController.State.RELEASED) {
            sendInactive();
        } else {
            sendActive();
        }

        // Metadata and a new playback session must exist before the position and play below are
        // sent, or they would belong to the previous session.
        buildAndSetAssets();

        Long mediaPosition = letterboxController.getMediaPosition();
        // A null media position is stored and sent as -1.
        long startPosition = mediaPosition != null ? mediaPosition : -1;
        if (!letterboxController.isReleased()) {
            // A paused player gets a session with metadata but no play; a later READY event sends
            // the play.
            if (letterboxController.isPlaying()) {
                notifyPosition(startPosition);
                notifyPlay();
            }
            // The position is recorded even when nothing was sent because the player was not
            // playing.
            debugLastPositionSent = startPosition;

        }
    }


    @Override
    public void onLetterboxControllerReleased(SRGLetterboxController controller) {
        // Release only marks the UX inactive and sends no end event.
        sendInactive();
    }

    /**
     * Retrieve labels for next event for testing purpose
     */
    public Map<String, String> getCurrentEventLabelsForTests() {
        // A new map on each call holding only ns_st_po; callers may change it freely.
        Map<String, String> labels = new HashMap<>();
        labels.put("ns_st_po", String.valueOf(debugLastPositionSent));
        return labels;
    }

    public void setDebugListener(DebugListener debugListener) {
        // Passing null restores the no-op listener.
        this.debugListener = debugListener != null ? debugListener : EMPTY_LISTENER;
    }

    /**
     * Labels are merged from the composition, then the chapter, then the playing resource, so a
     * later source overrides earlier values for the same key. Only chapter data sets
     * hasValidAnalyticsData to true; composition or resource labels alone do not start a session.
     * Apart from a null composition the flag is not cleared here, so the caller resets it first.
     */
    private void buildAndSetAssets() {
        MediaComposition mediaComposition = mainController.getMediaComposition();
        if (mediaComposition == null) {
            hasValidAnalyticsData = false;
            return;
        }
        Map<String, String> labelMap = new HashMap<>();
        // Comscore info
        if (mediaComposition.getComscoreAnalyticsData() != null) {
            labelMap.putAll(mediaComposition.getComscoreAnalyticsData());
        }
        Segment currentChapter = mediaComposition.findChapter(mainController.getUrn());
        if (currentChapter != null && currentChapter.getComscoreAnalyticsData() != null) {
            labelMap.putAll(currentChapter.getComscoreAnalyticsData());
            hasValidAnalyticsData = true;
        }

        Resource fullLengthResource = mainController.getCurrentlyPlayingResource();

        if (fullLengthResource != null && fullLengthResource.getComscoreAnalyticsData() != null) {
            labelMap.putAll(fullLengthResource.getComscoreAnalyticsData());
        }

        if (hasValidAnalyticsData) {
            // Each valid setup opens a new playback session and then gives it the merged labels
            // and player name.
            streamingAnalytics.createPlaybackSession();

            ContentMetadata contentMetadata = new ContentMetadata.Builder().customLabels(labelMap).build();
            streamingAnalytics.setMetadata(contentMetadata);
            streamingAnalytics.setMediaPlayerName(MEDIA_PLAYER_NAME);
            streamingAnalytics.setMediaPlayerVersion("3.20.5");
        }
    }

    /**
     * Allow to listen all events for tests
     */
    public interface DebugListener {
        /**
         * Tracker is active changed to specific state
         *
         * @param active true if active
         */
        default void onComScoreActiveChanged(boolean active) {

        }

        /**
         * DVR Page information has been sent
         *
         * @param duration DVR duration
         * @param offset   DVR offset
         */
        default void onComScoreDVRInfo(long duration, long offset) {

        }

        /**
         * Event has been sent
         *
         * @param eventType            type of event
         * @param position             position as shown in comScore labels
         * @param eventLabels          raw event labels.
         * @param comScoreStreaming    {@link ComScoreStreaming} instance.
         * @param mainSRGLetterboxController {@link SRGLetterboxController} instance.
         */
        default void onComScoreEvent(ComScoreStreaming comScoreStreaming,
                                     SRGLetterboxController mainSRGLetterboxController,
                                     DebugListener.Type eventType,
                                     Long position,
                                     Map<String, String> eventLabels) {
        }

        /**
         * State changed in Internal engine
         *
         * @param streamingAnalytics   {@link ComScoreStreaming} instance.
         * @param mainSRGLetterboxController {@link SRGLetterboxController} instance.
         * @param intState             present state
         * @param previousState        previous state
         */
        default void onComScoreStateChanged(ComScoreStreaming streamingAnalytics,
                                            SRGLetterboxController mainSRGLetterboxController,
                                            int intState,
                                            int previousState,
                                            Map<String, String> labels) {
        }

        /**
         * Event kinds passed to onComScoreEvent: playback, pause, end, seek and buffering
         * transitions.
         */
        enum Type {
            Play,
            Pause,
            End,
            SeekStart,
            BufferStart,
            BufferStop
        }
    }
}
