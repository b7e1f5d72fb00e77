/*
 * Plays one media item on a Cast receiver through the Google Cast framework. connect() registers
 * for session events. Once a session is connected, it loads the media either directly or after
 * resolving a playable resource through the Letterbox media fetcher, whose result arrives in
 * onMediaLoaded(). Status and progress callbacks from the RemoteMediaClient then mark the media as
 * loaded and correct the start position for loading time. They also forward progress to the
 * listener and disconnect once playback is over. The hasMediaLoaded flag decides which reported
 * positions are kept, and disconnect() releases the client, session listener and cast context.
 */
package ch.srf.android.media.controller;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import ch.srf.android.R;
import ch.srf.android.Srf;
import ch.srf.android.core.defer.Defer;
import ch.srf.android.core.defer.DeferFactory;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.helper.ResourceHelper;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.core.util.Functions;
import ch.srf.android.media.entity.MediaInfo;
import ch.srf.android.media.util.Urn;
import ch.srg.dataProvider.integrationlayer.retromodel.Channel;
import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;
import ch.srg.dataProvider.integrationlayer.retromodel.Resource;
import ch.srg.mediaplayer.SRGMediaPlayerException;
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies;
import ch.srg.srgmediaplayer.fragment.utils.SRGMediaPlayerDataProvider;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.images.WebImage;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * Implementation of the RemoteController interface for the ChromeCast SDK.
 */
public class CastRemoteController implements RemoteController, SessionManagerListener, RemoteMediaClient.ProgressListener, SRGMediaPlayerDataProvider.GetPlayableMediaCallback {

    /**
     * Set to true in checkFinished() and never reset in this class, so once set every later status
     * update counts as finished.
     */
    protected boolean isFinished;
    /**
     * Requested start position, sent to the receiver for on-demand media and used as the base of
     * the loading-time correction in the status callback.
     */
    protected long startPosition;
    /**
     * Value returned by getCurrentPosition(); it starts at startPosition and changes only through
     * setLastKnownPosition() or the reset to 0 after playback finishes.
     */
    protected long lastKnownPosition;
    protected boolean isSeekAllowed;
    protected MediaInfo mediaInfo;
    private Context context;
    private Listener listener;
    private CastContext castContext;
    /**
     * Set when connect() runs without a connected session, so that onSessionStarted() calls
     * connect() again.
     */
    private boolean isStartStreamingRequested;
    /**
     * False until the receiver reports a usable position; while false, reported positions are
     * ignored and no progress is forwarded.
     */
    private boolean hasMediaLoaded;
    /**
     * Client of the current session, set in connect() and doLoadMedia() and cleared on disconnect
     * or session end; play(), pause() and seek() expect it to be set.
     */
    private RemoteMediaClient remoteMediaClient;

    private long loadingStartTime;
    private long loadingEndTime;

    /**
     * Status callback registered on the client in doLoadMedia(). It runs the start-position
     * correction, tells the listener about state changes and ends the session once playback has
     * finished.
     */
    private RemoteMediaClient.Callback remoteClientCallback = new RemoteMediaClient.Callback() {
        // Handler on the main looper, so the delayed seek runs on the main thread.
        private Handler onStatusUpdateHandler = new Handler(Looper.getMainLooper());

        @Override
        public void onStatusUpdated() {
            if (!hasMediaLoaded && remoteMediaClient.isPlaying()) {
                // The media is playing but not yet marked as loaded: after a short delay, seek to the start position
                // plus the time spent loading on the chromecast
                onStatusUpdateHandler.removeCallbacksAndMessages(null);
                // Pending seeks are dropped just before this, so when status updates arrive in a
                // burst only the last one schedules a seek, 400 ms after it.
                onStatusUpdateHandler.postDelayed(() -> {
                    // in case we have a delay between the start of the postDelay call and the end, we abort the method to avoid calling twice the onMediaLoaded and seek callback
                    if (hasMediaLoaded || remoteMediaClient == null) {
                        return;
                    }

                    // Example: with startPosition 60000 and loading started 2500 ms ago, the seek
                    // goes to 62500, skipping what played while the receiver was loading.
                    long offset = System.currentTimeMillis() - loadingStartTime;
                    seek(startPosition + offset).then(aVoid -> {
                        // The media counts as loaded only after the seek completes, which keeps
                        // pre-seek positions out of lastKnownPosition.
                        hasMediaLoaded = true;
                        loadingEndTime = System.currentTimeMillis();
                    });

                }, 400);
            }
            // The listener gets every status change, including those before the media is loaded.
            if (listener != null) {
                listener.onStateChanged();
            }
            // The position is reset to 0 after disconnect(), because disconnect() itself stores
            // the final stream position.
            if (checkFinished()) {
                disconnect();
                lastKnownPosition = 0;
            }
        }
    };

    /**
     * Grabs the shared CastContext up front; no session listener is registered until connect().
     */
    public CastRemoteController(Context context, MediaInfo mediaInfo, long startPosition, boolean isSeekAllowed) {
        this.context = context;
        this.mediaInfo = mediaInfo;
        this.startPosition = startPosition;
        this.lastKnownPosition = startPosition;
        this.isSeekAllowed = isSeekAllowed;
        this.castContext = CastContext.getSharedInstance(context);
    }

    /**
     * Loads the media on the current cast session and returns with only a warning log when there
     * is no session manager or no session. With a null resource, the cast media is identified by
     * its URN and the receiver gets the integration layer host in custom data.
     */
    protected void doLoadMedia(MediaInfo mi, MediaComposition mc, Resource resource) {

        if (castContext.getSessionManager() == null) {
            LogHelper.log(this, LogHelper.WARN, "no cast session manager available");
            return;
        }
        CastSession castSession = castContext.getSessionManager().getCurrentCastSession();
        if (castSession == null) {
            LogHelper.log(this, LogHelper.WARN, "no cast session available");
            return;
        }

        // Start of the loading interval that the status callback adds to startPosition.
        loadingStartTime = System.currentTimeMillis();

        com.google.android.gms.cast.MediaInfo castMediaInfo = buildMediaInfo(mediaInfo, resource);

        // default title, it is better to always have a title though
        if (castMediaInfo == null) {
            String title = mc.getEpisode().getTitle();
            castMediaInfo = new com.google.android.gms.cast.MediaInfo.Builder(TextUtils.isEmpty(title) ? Srf.Configuration.getAppName() : title).build();
        }

        // The callback and progress listener are attached before load() is issued, so updates
        // caused by this load reach the controller.
        remoteMediaClient = castSession.getRemoteMediaClient();
        remoteMediaClient.registerCallback(remoteClientCallback);
        // Position will be set from onProgressUpdate()
        // Once it is called with the correct position
        remoteMediaClient.addProgressListener(this, 0);

        // We want to start at the current position
        MediaLoadOptions.Builder builder = new MediaLoadOptions.Builder().setAutoplay(true);
        // for live stream: never set the position
        if (!mi.isLive()) {
            builder.setPlayPosition(startPosition);
        }

        MediaLoadOptions mediaLoadOptions = builder.build();

        PendingResult<RemoteMediaClient.MediaChannelResult> load = remoteMediaClient.load(castMediaInfo, mediaLoadOptions);
        // If the load result already shows a positive stream duration, the media counts as loaded
        // at once; otherwise the delayed seek in the status callback marks it later.
        DeferFactory.getInstance().from(load).then(mediaChannelResult -> {
            // The resource has a duration, a correct position
            if (remoteMediaClient == null || remoteMediaClient.getStreamDuration() > 0) {
                hasMediaLoaded = true;
                loadingEndTime = System.currentTimeMillis();
            }
        });
    }

    /**
     * Builds Cast metadata and stream info. Audio URNs get music-track metadata with channel
     * names, and all other URNs get TV-show metadata; each is given images sized from dimension
     * resources for its media kind.
     */
    protected com.google.android.gms.cast.MediaInfo buildMediaInfo(MediaInfo mediaInfo, Resource resource) {

        // The URN comes from the controller's own mediaInfo field, while titles, images and length
        // come from the parameter.
        Urn urn = Urn.parse(this.mediaInfo.getUrn());
        ResourceHelper resourceHelper = ContextUtil.getResourceHelper(context);
        MediaMetadata mediaMetadata;
        int width, height;
        if (urn.isAudio()) {
            mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK);
            java.lang.Object originalModel = mediaInfo.getTag("originalModel");
            if (originalModel instanceof MediaComposition) {
                Channel channel = ((MediaComposition) originalModel).getChannel();
                // The channel title fills album artist, artist and composer; without a channel the
                // literal shown is used.
                String channelTitle = channel != null ? channel.getTitle() : "SRF";
                mediaMetadata.putString(MediaMetadata.KEY_ALBUM_ARTIST, channelTitle);
                mediaMetadata.putString(MediaMetadata.KEY_ARTIST, channelTitle);
                mediaMetadata.putString(MediaMetadata.KEY_COMPOSER, channelTitle);
            }
            mediaMetadata.putString(MediaMetadata.KEY_ALBUM_TITLE, mediaInfo.getTitle());
            width = (int) resourceHelper.getDimenAsPx(R.dimen.media_player_cast_receiver_image_audio_width);
            height = (int) resourceHelper.getDimenAsPx(R.dimen.media_player_cast_receiver_image_audio_height);
        } else {
            mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_TV_SHOW);
            mediaMetadata.putString(MediaMetadata.KEY_SERIES_TITLE, mediaInfo.getTitle());
            width = (int) resourceHelper.getDimenAsPx(R.dimen.media_player_cast_receiver_image_video_width);
            height = (int) resourceHelper.getDimenAsPx(R.dimen.media_player_cast_receiver_image_video_height);
        }

        mediaMetadata.putString(MediaMetadata.KEY_TITLE, mediaInfo.getTitle());
        mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, mediaInfo.getDescription());
        String imageUrl = mediaInfo.getImageUrl();
        if (imageUrl != null) {
            Uri imageUri = Uri.parse(imageUrl);
            Uri iconUri = Uri.parse(imageUrl);
            // The same image URL is added twice: once with the receiver size for this media kind
            // and once without a size.
            mediaMetadata.addImage(new WebImage(imageUri, width, height));
            mediaMetadata.addImage(new WebImage(iconUri));
        }

        com.google.android.gms.cast.MediaInfo.Builder builder;

        boolean isLive = mediaInfo.isLive();
        // A resolved resource supplies the stream URL, MIME type and live flag, the flag
        // overriding mediaInfo.isLive(); without a resource, the URN string is the content id.
        if (resource != null) {
            builder = new com.google.android.gms.cast.MediaInfo.Builder(resource.url).setContentType(resource.mimeType);
            isLive = resource.live;
        } else {
            builder = new com.google.android.gms.cast.MediaInfo.Builder(urn.toString());
        }

        builder.setStreamType(isLive ? com.google.android.gms.cast.MediaInfo.STREAM_TYPE_LIVE : com.google.android.gms.cast.MediaInfo.STREAM_TYPE_BUFFERED)
                .setMetadata(mediaMetadata);


        // Duration is set only for on-demand streams with a known positive length, truncated to a
        // long, so 12.7 becomes 12; a null or zero length leaves it unset.
        if (!isLive && mediaInfo.getLength() != null && mediaInfo.getLength() > 0f) {
            builder.setStreamDuration(mediaInfo.getLength().longValue());
        }

        // set the host, so the chromecast can make the IL calls by itself
        com.google.android.gms.cast.MediaInfo.Builder finalBuilder = builder;
        // builder is assigned in two branches, so it is not effectively final and the lambda needs
        // the finalBuilder copy; the wrapper lets the lambda call JSONObject.put(), which declares
        // the checked JSONException.
        Functions.uncheckedException(() -> finalBuilder.setCustomData(new JSONObject().put("server", Srf.Configuration.getIlHost().getValue())), "add integrationlayer host");
        return builder.build();
    }

    public void connect() {
        SessionManager sessionManager = castContext.getSessionManager();
        // Removing before adding keeps this controller registered only once, even when connect()
        // runs again from onSessionStarted().
        sessionManager.removeSessionManagerListener(this);
        sessionManager.addSessionManagerListener(this);
        // Without a connected session only the request is recorded, and onSessionStarted()
        // completes it.
        if (isConnected()) {
            // Reset so that positions from any earlier media are ignored until this load is
            // confirmed.
            hasMediaLoaded = false;
            this.remoteMediaClient = sessionManager.getCurrentCastSession().getRemoteMediaClient();
            Urn urn = Urn.parse(mediaInfo.getUrn());

            // A missing device, or a video URN on a device without video output, means nothing is
            // loaded and no callback follows.
            CastDevice castDevice = sessionManager.getCurrentCastSession().getCastDevice();
            // We only support audio for audio-only devices
            // and video for devices that support video
            if (castDevice != null && (urn.isAudio() || castDevice.hasCapability(CastDevice.CAPABILITY_VIDEO_OUT))) {
                // Segments and non-SRG receivers need a resolved stream, fetched asynchronously
                // and delivered to onMediaLoaded(); for other media the SRG receiver gets the URN
                // and resolves it itself.
                if (mediaInfo.isSegment() || !isSrgChromeCastReceiver()) {
                    //Use the SDK to load the media, as the cast app will handle it
                    SRGLetterboxDependencies.getInstance().getLetterboxComponent().getSRGLetterboxMediaFetcher().getPlayableMedia(mediaInfo.getUrn(), 0, false, this);
                } else {
                    doLoadMedia(mediaInfo, (MediaComposition) mediaInfo.getTag("originalModel"), null /* we will use the custom data field instead */);
                }
            }
        } else {
            isStartStreamingRequested = true;
        }
    }

    /**
     * Call that method in order to disconnect properly from the ChromeCast SDK
     */
    public void disconnect() {

        // The stream position is read before the client is dropped; setLastKnownPosition() keeps
        // it only if the media had loaded.
        if (remoteMediaClient != null) {
            setLastKnownPosition(remoteMediaClient.getApproximateStreamPosition());
            // Stop is sent only while the session is still connected.
            if (isConnected()) {
                remoteMediaClient.stop();
            }
            remoteMediaClient.unregisterCallback(remoteClientCallback);
            remoteMediaClient = null;
        }
        if (castContext != null) {
            if (castContext.getSessionManager() != null) {
                castContext.getSessionManager().removeSessionManagerListener(this);
                if (isConnected()) {
                    // endCurrentSession(true) also stops casting on the receiver.
                    castContext.getSessionManager().endCurrentSession(true);
                }
                // After this the controller holds no cast context, and isPlaying() returns false.
                this.castContext = null;
            }
        }
        // Cleared so that, after a later connect(), positions are ignored until the next load is
        // confirmed.
        hasMediaLoaded = false;
    }

    public boolean isConnected() {
        SessionManager sessionManager = castContext.getSessionManager();
        // Connected only when a current cast session exists and reports itself connected.
        return sessionManager != null && sessionManager.getCurrentCastSession() != null && sessionManager.getCurrentCastSession().isConnected();
    }

    public Defer play() {
        return DeferFactory.getInstance().from(remoteMediaClient.play());
    }

    public boolean isPlaying() {
        // Buffering counts as playing.
        return castContext != null && remoteMediaClient != null && (remoteMediaClient.isBuffering() || remoteMediaClient.isPlaying());
    }

    public Defer pause() {
        // The position is captured before the pause request is sent, and kept only if the media
        // has loaded.
        setLastKnownPosition(remoteMediaClient.getApproximateStreamPosition());

        return DeferFactory.getInstance().from(remoteMediaClient.pause());
    }

    public Defer seek(long position) {
        // Does not check isSeekAllowed(); the request goes straight to the client.
        return DeferFactory.getInstance().from(remoteMediaClient.seek(position));
    }

    public boolean isSeekAllowed() {
        return isSeekAllowed;
    }

    public String getDeviceName() {
        // Returns null with a warning log when there is no current session.
        if (castContext.getSessionManager() == null || castContext.getSessionManager().getCurrentCastSession() == null) {
            LogHelper.log(this, LogHelper.WARN, "no cast session available");
            return null;
        }
        return castContext.getSessionManager().getCurrentCastSession().getCastDevice().getFriendlyName();
    }

    public String getTitle() {
        return mediaInfo != null ? mediaInfo.getTitle() : null;
    }

    public long getCurrentPosition() {
        // Returns the stored value, updated from progress callbacks, pause and disconnect, rather
        // than asking the receiver.
        return lastKnownPosition;
    }

    public long getDuration() {
        // Taken from the media's length, truncated to a long, or 0 when the length is unknown.
        return mediaInfo != null && mediaInfo.getLength() != null ? mediaInfo.getLength().longValue() : 0;
    }

    public boolean isLive() {
        return mediaInfo != null ? mediaInfo.isLive() : false;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // SessionManagerListener

    public void onSessionEnded(Session session, int error) {
        disconnect();
    }

    /**
     * Saves the position and detaches from the client before the session goes away, so the
     * disconnect() from onSessionEnded() finds no client left.
     */
    public void onSessionEnding(Session session) {
        if (remoteMediaClient != null) {
            setLastKnownPosition(remoteMediaClient.getApproximateStreamPosition());
            remoteMediaClient.unregisterCallback(remoteClientCallback);
            remoteMediaClient = null;
        }
    }

    public void onSessionResumed(Session session, boolean wasSuspended) {
        LogHelper.log(this, LogHelper.DEBUG, "onSessionResumed");
    }

    public void onSessionResumeFailed(Session session, int error) {
        // A failed resume, like a failed start, tears everything down, including the cast context.
        disconnect();
        LogHelper.log(this, LogHelper.DEBUG, "onSessionResumeFailed");
    }

    public void onSessionStarted(Session session, String sessionId) {
        // Completes a connect() that was deferred because no session was connected yet.
        if (isStartStreamingRequested) {
            connect();
        }
    }

    public void onSessionResuming(Session session, String sessionId) {
        LogHelper.log(this, LogHelper.DEBUG, "onSessionResuming");
    }

    public void onSessionStartFailed(Session session, int error) {
        disconnect();
        LogHelper.log(this, LogHelper.DEBUG, "onSessionStartFailed");
    }

    public void onSessionStarting(Session session) {
        // Calls the overridable hook before logging.
        chromecastSessionStarting();
        LogHelper.log(this, LogHelper.DEBUG, "onSessionStarting");
    }

    public void onSessionSuspended(Session session, int reason) {
        LogHelper.log(this, LogHelper.DEBUG, "onSessionSuspended");
    }

    @Override
    public final void onMediaLoaded(Uri mediaUri, MediaComposition mediaComposition, Resource resource, Long position, int timeOut) {
        // The SRG receiver resolves the URN itself, so the fetched resource is passed only for
        // other receivers.
        doLoadMedia(mediaInfo, mediaComposition, isSrgChromeCastReceiver() ? null : resource);
    }

    @Override
    public void onMediaLoadFailed(String urn, MediaComposition composition, SRGMediaPlayerException e) {
        // The failure is only logged: nothing is loaded and the listener is not told.
        LogHelper.log(this, LogHelper.ERROR, "onResourceFailed: {0}, {1}", Arrays.asList(urn, e.getMessage()));
    }

    public void onProgressUpdated(long position, long duration) {
        // The position is stored only once loading is confirmed, and the listener's progress uses
        // getDuration() from mediaInfo, not the duration passed in here.
        setLastKnownPosition(position);
        if (hasMediaLoaded) {
            // Update UI with new position from Chromecast
            fireOnProgressChange(new RemoteController.Position(getDuration(), position));
        }
    }

    private void setLastKnownPosition(long position) {
        if (!hasMediaLoaded) {
            // If the media is not loaded, no need to record the current position as it can overwrite it with incorrect value from the previous video
            return;
        }
        lastKnownPosition = position;
    }

    protected void fireOnProgressChange(RemoteController.Position p) {
        if (listener != null) {
            listener.onProgressChange(p);
        }
    }

    /**
     * Called when a cast session is starting; does nothing by default.
     */
    public void chromecastSessionStarting() {
    }

    public boolean isFinished() {
        return isFinished;
    }

    /**
     * Once the media has loaded on the chromecast, check if we need to consider the current media player session has finished in order to disconnect chromecast
     *
     * @return true when the chromecast is not playing anymore, and can be disconnected
     */
    private boolean checkFinished() {
        // Finished means loaded and in none of the playing, buffering, next-item, paused or ad
        // states, for example idle after the stream ends.
        if (hasMediaLoaded &&
                !remoteMediaClient.isPlaying() &&
                !remoteMediaClient.isBuffering() &&
                !remoteMediaClient.isLoadingNextItem() &&
                !remoteMediaClient.isPaused() &&
                !remoteMediaClient.isPlayingAd()) {
            isFinished = true;
        }
        // Returns the stored flag, so a true result stays true on later calls.
        return isFinished;
    }

    /**
     * @return true when the casting session is using the SRG Chromecast receiver app (to load the media url from the custom data)
     */
    private boolean isSrgChromeCastReceiver() {
        // Compares the receiver app id in the CastOptions with the player library's string
        // resource.
        String chromeCast = context.getString(ch.srg.srgmediaplayer.fragment.R.string.CHROMECAST_APP);
        String appReceiver = castContext.getCastOptions().getReceiverApplicationId();
        return chromeCast.equals(appReceiver);
    }
}
