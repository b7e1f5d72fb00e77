// Stand-in for the maker's older player library (not served), written from its callers: the media player controller. It hands on to an ExoPlayer 2 instance
// and reports the player's changes to its listeners as Events.
package ch.srg.mediaplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ch.srg.mediaplayer.segment.model.SegmentList;

public class SRGMediaPlayerController {

    public enum State {
        IDLE, PREPARING, READY, BUFFERING, RELEASED
    }

    public interface Listener {
        void onMediaPlayerEvent(SRGMediaPlayerController controller, Event event);
    }

    public static class Event {
        public enum Type {
            STATE_CHANGE, PLAYING_STATE_CHANGE, LOADING_STATE_CHANGED, MEDIA_READY_TO_PLAY, FIRST_FRAME_RENDERED,
            PLAYBACK_ACTUALLY_STARTED, WILL_SEEK, DID_SEEK, MEDIA_COMPLETED, MEDIA_STOPPED, TRANSIENT_ERROR,
            FATAL_ERROR, EXTERNAL_EVENT
        }

        public final Type type;
        public final State state;
        public final Long mediaPosition;
        public final boolean mediaPlaying;
        public final SRGMediaPlayerException exception;

        public Event(Type type, State state, Long mediaPosition, boolean mediaPlaying, SRGMediaPlayerException exception) {
            this.type = type;
            this.state = state;
            this.mediaPosition = mediaPosition;
            this.mediaPlaying = mediaPlaying;
            this.exception = exception;
        }

        @Override
        public String toString() {
            return "Event{" + type + ", " + state + ", " + mediaPosition + "}";
        }
    }

    private final ExoPlayer exoPlayer;
    private final SRGExoPlayer srgExoPlayer;
    private final MediaSessionCompat mediaSession;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final SegmentList segments = new SegmentList();
    private volatile State state = State.IDLE;
    private volatile boolean playing;
    private volatile boolean loading;
    private volatile long position;
    private volatile long duration = C.TIME_UNSET;
    private volatile int bufferedPercentage;
    private volatile boolean live;
    private boolean firstFrameRendered;
    private boolean playbackStarted;
    private DrmConfig drmConfig;
    private View mediaPlayerView;
    private boolean mute;

    public SRGMediaPlayerController(Context context, String tag) {
        this.exoPlayer = new ExoPlayer.Builder(context).build();
        this.srgExoPlayer = new SRGExoPlayer(exoPlayer);
        this.mediaSession = new MediaSessionCompat(context, tag);
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                snapshot();
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        setState(state == State.PREPARING ? State.PREPARING : State.BUFFERING);
                        break;
                    case Player.STATE_READY:
                        boolean first = state == State.PREPARING;
                        setState(State.READY);
                        if (first) post(Event.Type.MEDIA_READY_TO_PLAY, null);
                        break;
                    case Player.STATE_ENDED:
                        setState(State.READY);
                        post(Event.Type.MEDIA_COMPLETED, null);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                snapshot();
                post(Event.Type.PLAYING_STATE_CHANGE, null);
                if (isPlaying && !playbackStarted) {
                    playbackStarted = true;
                    post(Event.Type.PLAYBACK_ACTUALLY_STARTED, null);
                }
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                snapshot();
                post(Event.Type.LOADING_STATE_CHANGED, null);
            }

            @Override
            public void onRenderedFirstFrame() {
                if (!firstFrameRendered) {
                    firstFrameRendered = true;
                    post(Event.Type.FIRST_FRAME_RENDERED, null);
                }
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                    snapshot();
                    post(Event.Type.DID_SEEK, null);
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                snapshot();
                boolean drm = error.errorCode >= PlaybackException.ERROR_CODE_DRM_UNSPECIFIED && error.errorCode < 7000;
                post(Event.Type.FATAL_ERROR, new SRGMediaPlayerException(error.getMessage(), error,
                        drm ? SRGMediaPlayerException.Reason.DRM : SRGMediaPlayerException.Reason.PLAYER));
            }
        });
    }

    /** Prepares the stream at uri and starts it at position (null: the default position). */
    public void play(Uri uri, Long position, boolean live, DrmConfig drmConfig) {
        this.drmConfig = drmConfig;
        this.live = live;
        firstFrameRendered = false;
        playbackStarted = false;
        MediaItem.Builder item = new MediaItem.Builder().setUri(uri);
        if (drmConfig != null) {
            item.setDrmConfiguration(new MediaItem.DrmConfiguration.Builder(drmConfig.getDrmType())
                    .setLicenseUri(drmConfig.getLicenceUrl()).build());
        }
        exoPlayer.setMediaItem(item.build(), position != null ? position : C.TIME_UNSET);
        setState(State.PREPARING);
        mediaSession.setActive(true);
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
    }

    public void start() {
        exoPlayer.setPlayWhenReady(true);
    }

    public void pause() {
        exoPlayer.setPlayWhenReady(false);
    }

    public void seekTo(long positionMs) {
        post(Event.Type.WILL_SEEK, null);
        exoPlayer.seekTo(positionMs);
    }

    public void stop() {
        exoPlayer.stop();
        snapshot();
        setState(State.IDLE);
        post(Event.Type.MEDIA_STOPPED, null);
    }

    public void release() {
        if (state == State.RELEASED) return;
        exoPlayer.release();
        mediaSession.setActive(false);
        mediaSession.release();
        playing = false;
        setState(State.RELEASED);
        listeners.clear();
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        exoPlayer.setVolume(mute ? 0f : 1f);
    }

    public boolean isMute() {
        return mute;
    }

    private boolean onPlayerThread() {
        return Looper.myLooper() == exoPlayer.getApplicationLooper();
    }

    /** Keeps the player's values for getters called from other threads. */
    private void snapshot() {
        if (state == State.RELEASED) return;
        playing = exoPlayer.isPlaying();
        loading = exoPlayer.isLoading();
        position = exoPlayer.getCurrentPosition();
        duration = exoPlayer.getDuration();
        bufferedPercentage = exoPlayer.getBufferedPercentage();
    }

    private void setState(State newState) {
        if (state != newState) {
            state = newState;
            post(Event.Type.STATE_CHANGE, null);
        }
    }

    private void post(Event.Type type, SRGMediaPlayerException exception) {
        Event event = new Event(type, state, position, playing, exception);
        for (Listener listener : listeners) {
            listener.onMediaPlayerEvent(this, event);
        }
    }

    public void registerEventListener(Listener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unregisterEventListener(Listener listener) {
        listeners.remove(listener);
    }

    public SRGExoPlayer getExoPlayer() {
        return srgExoPlayer;
    }

    public MediaSessionCompat getMediaSession() {
        return mediaSession;
    }

    public State getState() {
        return state;
    }

    public boolean isReleased() {
        return state == State.RELEASED;
    }

    public boolean isPlaying() {
        if (state != State.RELEASED && onPlayerThread()) playing = exoPlayer.isPlaying();
        return playing;
    }

    public boolean isLoading() {
        if (state != State.RELEASED && onPlayerThread()) loading = exoPlayer.isLoading();
        return loading || state == State.PREPARING || state == State.BUFFERING;
    }

    public boolean getPlayWhenReady() {
        return state != State.RELEASED && exoPlayer.getPlayWhenReady();
    }

    public boolean isLive() {
        return live;
    }

    /** The position in ms, null while there is no media. */
    public Long getMediaPosition() {
        if (state == State.RELEASED || state == State.IDLE) return null;
        if (onPlayerThread()) position = exoPlayer.getCurrentPosition();
        return position;
    }

    /** The duration in ms, -1 while unknown. */
    public long getMediaDuration() {
        if (state != State.RELEASED && onPlayerThread()) duration = exoPlayer.getDuration();
        return duration == C.TIME_UNSET ? -1 : duration;
    }

    public long getBufferPercentage() {
        if (state != State.RELEASED && onPlayerThread()) bufferedPercentage = exoPlayer.getBufferedPercentage();
        return bufferedPercentage;
    }

    public DrmConfig getDrmConfig() {
        return drmConfig;
    }

    /** Licence requests go through ExoPlayer; their latency is not measured here. */
    public int getDrmRequestDuration() {
        return 0;
    }

    public boolean isDrmRequestOffline() {
        return false;
    }

    public SegmentList getSegments() {
        return segments;
    }

    public View getMediaPlayerView() {
        return mediaPlayerView;
    }

    public void bindToMediaPlayerView(View view) {
        this.mediaPlayerView = view;
    }

    public void unbindFromMediaPlayerView(View view) {
        if (mediaPlayerView == view) mediaPlayerView = null;
    }
}
