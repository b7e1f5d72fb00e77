// Stand-in for the maker's older player library (not served), written from its callers: the letterbox controller. It loads the media composition of a URN
// through the media fetcher, plays its stream in an SRGMediaPlayerController (ExoPlayer 2) and tells its listeners.
package ch.srg.srgmediaplayer.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Pair;
import android.util.SparseArray;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ch.srg.dataProvider.integrationlayer.retromodel.Chapter;
import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;
import ch.srg.dataProvider.integrationlayer.retromodel.Resource;
import ch.srg.dataProvider.integrationlayer.retromodel.Segment;
import ch.srg.mediaplayer.SRGMediaPlayerController;
import ch.srg.mediaplayer.SRGMediaPlayerException;
import ch.srg.mediaplayer.segment.model.MediaPlayerTimeLine;
import ch.srg.mediaplayer.segment.model.SegmentList;
import ch.srg.srgmediaplayer.fragment.playlist.PlaylistDelegate;
import ch.srg.srgmediaplayer.fragment.utils.DrmConfigBuilder;
import ch.srg.srgmediaplayer.fragment.utils.SRGMediaPlayerDataProvider;
import ch.srg.srgmediaplayer.srganalytics.PerformanceReporter;

public class SRGLetterboxController implements SRGMediaPlayerController.Listener {

    /** Settings of one playback (stand-alone: the chapter only, without its segments), plus tagged values. */
    public static class PlaybackSettings {
        private boolean standAlone;
        private final SparseArray<Object> tags = new SparseArray<>();

        public boolean isStandAlone() { return standAlone; }
        public void setStandAlone(boolean standAlone) { this.standAlone = standAlone; }
        public Object get(int key) { return tags.get(key); }
        public void put(int key, Object value) { tags.put(key, value); }
    }

    public interface Listener {
        default void onMediaCompositionLoaded(SRGLetterboxController controller, MediaComposition mediaComposition) {}
        default void onLoadingStateChanged(SRGLetterboxController controller) {}
        default void onMediaLoadFailed(SRGLetterboxController controller, SRGMediaPlayerException error) {}
        default void onLiveMediaCompleted(SRGLetterboxController controller, String identifier) {}
        default void onPlaylistChanged(SRGLetterboxController controller) {}
        default void onMediaPlayerConnected(SRGLetterboxController controller, SRGMediaPlayerController mediaPlayerController) {}
        default void onMediaPlayerDisconnected(SRGLetterboxController controller, SRGMediaPlayerController mediaPlayerController) {}
        default void onMediaPlayerEvent(SRGLetterboxController controller, SRGMediaPlayerController mediaPlayerController,
                                        SRGMediaPlayerController.Event event, String identifier, MediaComposition mediaComposition) {}
        default void onLetterboxControllerReleased(SRGLetterboxController controller) {}
        default void onAnalyticsChanged(SRGLetterboxController controller) {}
        default void onPlaybackStart(SRGLetterboxController controller, String identifier, Long playbackItemId,
                                     PlaybackSettings initialPlaySettings, int totalPlayTime) {}
    }

    private final int id;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private SRGMediaPlayerDataProvider dataProvider;
    private PerformanceReporter performanceReporter;
    private SRGLetterboxControllerRepository repository;
    private SRGMediaPlayerController mediaPlayerController;
    private String urn;
    private MediaComposition mediaComposition;
    private Resource resource;
    private Exception fatalError;
    private PlaybackSettings playbackSettings;
    private boolean loading;
    private boolean released;
    private boolean mute;
    private boolean analyticsEnabled = true;
    private boolean debugMode;
    private int audioFocusBehaviorFlag;
    private long playbackItemId;

    public SRGLetterboxController(int id) {
        this.id = id;
    }

    /** Called by the letterbox component. */
    public void injectDependencies(Context context, SRGMediaPlayerDataProvider dataProvider, PerformanceReporter performanceReporter) {
        this.context = context;
        this.dataProvider = dataProvider;
        this.performanceReporter = performanceReporter;
    }

    public int getId() {
        return id;
    }

    public void setRepository(SRGLetterboxControllerRepository repository) {
        this.repository = repository;
    }

    public void setAsMainController() {
        if (repository != null) repository.setMainController(this);
    }

    /** A listener that comes after the player connected is told of it at once (the player facades read it from there). */
    public void registerListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            if (mediaPlayerController != null) listener.onMediaPlayerConnected(this, mediaPlayerController);
        }
    }

    public void unregisterListener(Listener listener) {
        listeners.remove(listener);
    }

    public void play(String urn, Long position, PlaybackSettings settings) {
        load(urn, position, settings, true);
    }

    public void prepare(String urn, Long position, PlaybackSettings settings) {
        load(urn, position, settings, false);
    }

    private void load(String urn, Long position, PlaybackSettings settings, boolean playWhenReady) {
        if (released) throw new IllegalStateException("released letterbox controller");
        this.urn = urn;
        this.playbackSettings = settings;
        this.fatalError = null;
        this.resource = null;
        this.mediaComposition = null;
        setLoading(true);
        if (performanceReporter != null) performanceReporter.onPlay(urn, settings);
        final long item = ++playbackItemId;
        dataProvider.getPlayableMedia(urn, position != null ? position : 0, false, new SRGMediaPlayerDataProvider.GetPlayableMediaCallback() {
            @Override
            public void onMediaLoaded(Uri mediaUri, MediaComposition composition, Resource loaded, Long start, int timeOut) {
                if (released || item != playbackItemId) return;
                mediaComposition = composition;
                resource = loaded;
                for (Listener listener : listeners) listener.onMediaCompositionLoaded(SRGLetterboxController.this, composition);
                SRGMediaPlayerController player = getOrCreateMediaPlayerController();
                fillSegments(player.getSegments(), composition.findMainChapter(), settings);
                if (performanceReporter != null) performanceReporter.onPlayerStart(urn, mediaUri.toString(), null);
                player.play(mediaUri, position != null ? start : null, loaded.live, new DrmConfigBuilder().create(loaded));
                player.setMute(mute);
                if (!playWhenReady) player.pause();
                setLoading(false);
                for (Listener listener : listeners) listener.onPlaybackStart(SRGLetterboxController.this, urn, item, settings, 0);
            }

            @Override
            public void onMediaLoadFailed(String failedUrn, MediaComposition composition, SRGMediaPlayerException e) {
                if (released || item != playbackItemId) return;
                mediaComposition = composition;
                fatalError = e;
                setLoading(false);
                for (Listener listener : listeners) listener.onMediaLoadFailed(SRGLetterboxController.this, e);
            }
        });
    }

    /** The player's timeline segments: the main chapter's displayable segments, none for a stand-alone playback. */
    private static void fillSegments(SegmentList segments, Chapter chapter, PlaybackSettings settings) {
        segments.clear();
        if (chapter == null || chapter.getSegmentList() == null || (settings != null && settings.isStandAlone())) return;
        for (Segment segment : chapter.getSegmentList()) {
            if (segment.isDisplayable()) segments.add(new ch.srg.mediaplayer.segment.model.Segment(segment));
        }
    }

    private SRGMediaPlayerController getOrCreateMediaPlayerController() {
        if (mediaPlayerController == null) {
            mediaPlayerController = new SRGMediaPlayerController(context, "letterbox" + id);
            mediaPlayerController.registerEventListener(this);
            for (Listener listener : listeners) listener.onMediaPlayerConnected(this, mediaPlayerController);
        }
        return mediaPlayerController;
    }

    private void setLoading(boolean loading) {
        if (this.loading != loading) {
            this.loading = loading;
            for (Listener listener : listeners) listener.onLoadingStateChanged(this);
        }
    }

    @Override
    public void onMediaPlayerEvent(SRGMediaPlayerController controller, SRGMediaPlayerController.Event event) {
        if (event.type == SRGMediaPlayerController.Event.Type.FATAL_ERROR) {
            fatalError = event.exception;
            if (performanceReporter != null) performanceReporter.onPlayerError(urn, event.exception);
        } else if (event.type == SRGMediaPlayerController.Event.Type.MEDIA_READY_TO_PLAY && performanceReporter != null) {
            performanceReporter.onPlayerReady(controller, urn);
        } else if (event.type == SRGMediaPlayerController.Event.Type.MEDIA_COMPLETED && isLive()) {
            for (Listener listener : listeners) listener.onLiveMediaCompleted(this, urn);
        }
        for (Listener listener : listeners) {
            listener.onMediaPlayerEvent(this, controller, event, urn, mediaComposition);
        }
    }

    public void play() {
        if (mediaPlayerController != null) mediaPlayerController.start();
    }

    public void pause() {
        if (mediaPlayerController != null) mediaPlayerController.pause();
    }

    public void replay() {
        if (urn != null) play(urn, null, playbackSettings);
    }

    public void seekTo(long position) {
        seekTo(position, true);
    }

    /** play: whether playback goes on after the seek. */
    public void seekTo(long position, boolean play) {
        if (mediaPlayerController != null) {
            mediaPlayerController.seekTo(position);
            if (play) mediaPlayerController.start();
        }
    }

    public void startOver() {
        seekTo(0);
    }

    public boolean hasBackToLiveCapability() {
        return resource != null && resource.dvr;
    }

    public boolean canGoBackToLive() {
        Long position = getMediaPosition();
        return hasBackToLiveCapability() && position != null && !getPlayerTimeLine().isAtLivePosition(position);
    }

    public void goBackToLive() {
        if (mediaPlayerController != null) {
            mediaPlayerController.seekTo(getPlayerTimeLine().getDurationMs());
        }
    }

    /** Stops playback and disconnects the media player. */
    public void stopMedia() {
        ++playbackItemId;
        if (mediaPlayerController != null) {
            SRGMediaPlayerController player = mediaPlayerController;
            mediaPlayerController = null;
            player.stop();
            player.unregisterEventListener(this);
            player.release();
            for (Listener listener : listeners) listener.onMediaPlayerDisconnected(this, player);
        }
        setLoading(false);
    }

    public void release() {
        if (released) return;
        stopMedia();
        released = true;
        for (Listener listener : listeners) listener.onLetterboxControllerReleased(this);
        listeners.clear();
        if (repository != null) repository.remove(this);
    }

    public boolean isReleased() {
        return released;
    }

    public boolean isStartHandlerPending() {
        return loading;
    }

    public boolean isLoading() {
        return loading || (mediaPlayerController != null && mediaPlayerController.isLoading());
    }

    public boolean isPlaying() {
        return mediaPlayerController != null && mediaPlayerController.isPlaying();
    }

    public boolean getPlayWhenReady() {
        return mediaPlayerController != null && mediaPlayerController.getPlayWhenReady();
    }

    public SRGMediaPlayerController.State getPlayerState() {
        return mediaPlayerController != null ? mediaPlayerController.getState() : SRGMediaPlayerController.State.RELEASED;
    }

    public boolean isLive() {
        return resource != null && resource.live;
    }

    public Long getMediaPosition() {
        return mediaPlayerController != null ? mediaPlayerController.getMediaPosition() : null;
    }

    public long getMediaDuration() {
        return mediaPlayerController != null ? mediaPlayerController.getMediaDuration() : -1;
    }

    /** The window of the media: for a live stream it ends now and moves; seekable unless live without DVR. */
    public MediaPlayerTimeLine getPlayerTimeLine() {
        long duration = Math.max(getMediaDuration(), 0);
        boolean live = isLive();
        return new MediaPlayerTimeLine(live ? System.currentTimeMillis() - duration : 0, duration, live, !live || hasBackToLiveCapability());
    }

    public SRGMediaPlayerController getMediaPlayerController() {
        return mediaPlayerController;
    }

    public MediaSessionCompat getMediaSession() {
        return mediaPlayerController != null ? mediaPlayerController.getMediaSession() : null;
    }

    public String getUrn() {
        return urn;
    }

    public MediaComposition getMediaComposition() {
        return mediaComposition;
    }

    public Resource getCurrentlyPlayingResource() {
        return resource;
    }

    /** The segment of the main chapter at the current position. */
    public Segment getCurrentSegment() {
        Long position = getMediaPosition();
        Chapter chapter = mediaComposition != null ? mediaComposition.findMainChapter() : null;
        if (position == null || chapter == null || chapter.getSegmentList() == null) return null;
        for (Segment segment : chapter.getSegmentList()) {
            if (position >= segment.getMarkIn() && position < segment.getMarkOut()) return segment;
        }
        return null;
    }

    public ch.srg.mediaplayer.segment.model.Segment getSegment(long position) {
        return mediaPlayerController != null ? mediaPlayerController.getSegments().findSegmentAtPosition(position) : null;
    }

    public SegmentList getSegments() {
        return mediaPlayerController != null ? mediaPlayerController.getSegments() : new SegmentList();
    }

    public Exception getFatalError() {
        return fatalError;
    }

    /** The error message and its icon resource (0: none). */
    public Pair<String, Integer> getLocalizedErrorException() {
        return fatalError != null ? new Pair<>(fatalError.getMessage(), 0) : null;
    }

    public boolean isCurrentMedia360() {
        Segment segment = mediaComposition != null ? mediaComposition.findMainChapter() : null;
        return segment != null && segment.is360();
    }

    public List<Object> getSubtitleTrackList() {
        return Collections.emptyList();
    }

    public Object getSubtitleTrack() {
        return null;
    }

    public List<Object> getAudioTrackList() {
        return Collections.emptyList();
    }

    /** No playlist: there is neither a next nor a previous media. */
    public PlaylistDelegate.PlaylistMedia getNextMedia() {
        return null;
    }

    public PlaylistDelegate.PlaylistMedia getPreviousMedia() {
        return null;
    }

    public void playNextMedia() {
    }

    public void playPreviousMedia() {
    }

    public long getContinuousPlaybackResumptionDate() {
        return 0;
    }

    public long getContinuousPlaybackDelay() {
        return 0;
    }

    public void cancelContinuousPlayback() {
    }

    public boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }

    public void setAnalyticsEnabled(boolean analyticsEnabled) {
        this.analyticsEnabled = analyticsEnabled;
        for (Listener listener : listeners) listener.onAnalyticsChanged(this);
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (mediaPlayerController != null) mediaPlayerController.setMute(mute);
    }

    public void setAudioFocusBehaviorFlag(int audioFocusBehaviorFlag) {
        this.audioFocusBehaviorFlag = audioFocusBehaviorFlag;
    }

    public int getAudioFocusBehaviorFlag() {
        return audioFocusBehaviorFlag;
    }
}
