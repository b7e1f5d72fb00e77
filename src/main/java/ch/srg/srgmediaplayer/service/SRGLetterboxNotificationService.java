/*
 * Runs a foreground Android service that mirrors the playback state of one SRGLetterboxController
 * in a media-style notification and turns taps on its buttons into controller calls. onCreate gets
 * the controller and all display settings from the LetterboxUserInteractionManager supplied by
 * SRGLetterboxDependencies, creates the playback channel, builds a fixed map of notification
 * actions keyed by broadcast action string, and creates wake and Wi-Fi locks. onStartCommand,
 * player events and controller changes all go through createNotification, which reuses one builder
 * until the computed action list changes. The notificationStarted flag pairs receiver registration
 * with stopNotification, which also leaves the foreground, releases the locks and stops the
 * service.
 */
package ch.srg.srgmediaplayer.service;

import android.annotation.SuppressLint;
import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import ch.srg.dataProvider.integrationlayer.model.ImageUrl;
import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;
import ch.srg.dataProvider.integrationlayer.retromodel.Segment;
import ch.srg.dataProvider.integrationlayer.retromodel.Show;
import ch.srg.mediaplayer.SRGMediaPlayerController;
import ch.srg.srgmediaplayer.fragment.LetterboxActions;
import ch.srg.srgmediaplayer.fragment.R;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;
import ch.srg.srgmediaplayer.fragment.utils.IlServiceMetaDataProvider;
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Android service responsible to handle Letterbox notifications
 */
public class SRGLetterboxNotificationService extends Service implements SRGLetterboxController.Listener {

    /**
     * Maximum number of actions shown in the compact view of the notification
     */
    public static final int MAX_COMPACT_COUNT = 3;

    /**
     * Flag to use to display all notifications controls
     */
    static final int FLAG_ALL_CONTROLS = -1;

    /**
     * Flag to use to display "next element" control in notification
     */
    static final int FLAG_PLAYLIST_NEXT_CONTROL = 1;

    /**
     * Flag to use to display "previous element" control in notification
     */
    static final int FLAG_PLAYLIST_PREVIOUS_CONTROL = 1 << 1;

    /**
     * Flag to use to display "fast forward" control in notification
     */
    static final int FLAG_SEEK_FORWARD_CONTROL = 1 << 2;

    /**
     * Flag to use to display "rewind" control in notification
     */
    static final int FLAG_SEEK_BACKWARD_CONTROL = 1 << 3;

    /**
     * Flag to use to display "play/pause/stop" control in notification
     */
    static final int FLAG_PLAY_PAUSE_STOP_CONTROL = 1 << 4;

    /**
     * Flag to use to display "back to live" control in notification
     */
    static final int FLAG_BACK_TO_LIVE = 1 << 5;

    private static final String TAG = "NotificationService";

    private static final String WIFI_LOCK_TAG = "ch.srg.mediaplayer:WIFI_LOCK";
    private static final String WAKE_TAG = "ch.srg.mediaplayer:WAKE_LOCK";
    /**
     * Channel shared by the media and idle builders; onCreate creates it on API 26 and above
     * before any notification is posted.
     */
    private static final String PLAYBACK_NOTIFICATION_CHANNEL_ID = "ch.srg.mediaplayer.PLAYBACK_NOTIFICATION_CHANNEL_ID";

    /**
     * Each of these strings is both the action of a PendingIntent built by createBroadcastIntent
     * and a key of playbackActions, so onCreate adds it to intentFilter and
     * NotificationBroadcastReceiver dispatches on it.
     */
    public static final String ACTION_PLAY = "ch.srg.srgmediaplayer.play";
    public static final String ACTION_PAUSE = "ch.srg.srgmediaplayer.pause";
    public static final String ACTION_STOP = "ch.srg.srgmediaplayer.stop";
    public static final String ACTION_PREVIOUS = "ch.srg.srgmediaplayer.prev";
    public static final String ACTION_NEXT = "ch.srg.srgmediaplayer.next";

    /**
     * Action associated with the back to live control
     */
    public static final String ACTION_BACK_TO_LIVE = "ch.srg.srgmediaplayer.live";
    /**
     * Action associated with the rewind control
     */
    public static final String ACTION_REWIND = "ch.srg.srgmediaplayer.rewind";
    /**
     * Action associated with the fast forward control
     */
    public static final String ACTION_FAST_FORWARD = "ch.srg.srgmediaplayer.ffwd";

    /**
     * Also a key of playbackActions, so the receiver gets it too; its intent serves as the dismiss
     * button, the MediaStyle cancel button and the swipe-away delete intent.
     */
    private static final String ACTION_DISMISS = "ch.srg.srgmediaplayer.dismiss";

    /**
     * Starting value of notificationId, which is used for notify, cancel and startForeground
     * alike, so each update replaces the same notification the service runs in the foreground
     * with.
     */
    private static final int PLAYBACK_NOTIFICATION_ID = 99;

    private NotificationManagerCompat notificationManager;
    private SRGLetterboxController controller;
    private LetterboxActions letterboxActions;

    private int notificationId = PLAYBACK_NOTIFICATION_ID;
    private IntentFilter intentFilter;
    /**
     * Reused across media updates and replaced whenever the action list changes; after an idle
     * period it holds the idle builder, which is kept only until the action list differs.
     */
    private NotificationCompat.Builder builder;
    /**
     * Action list the current builder was filled with; null means no media builder is cached, so
     * the next media notification starts a new builder.
     */
    private List<NotificationCompat.Action> builderActions;
    /**
     * URL and bitmap of the last large icon Glide delivered; createNotification compares the URL
     * by reference, so only the same ImageUrl instance reuses the bitmap.
     */
    private Pair<ImageUrl, Bitmap> builderImage = new Pair<>(null, null);
    /**
     * True from the first post until stopNotification; it gates receiver registration,
     * player-event handling, invalidateNotification and the refresh after an image load.
     */
    private boolean notificationStarted;
    private NotificationBroadcastReceiver notificationBroadcastReceiver;
    private Map<String, NotificationCompat.Action> playbackActions;
    /**
     * Positions in the builder's action list shown in the compact view; createActionList writes it
     * and createNotification reads it right after, so their order matters.
     */
    private int[] compactActionIndices = new int[]{};
    private WifiManager.WifiLock wifiLock;
    private PowerManager.WakeLock wakeLock;

    /**
     * Created without a looper argument in onCreate, so it posts to the thread that created the
     * service; Glide results are forwarded here before the notification is touched.
     */
    private Handler mainHandler;

    /**
     * Overwritten in onCreate from SRGLetterboxDependencies, so every method after onCreate reads
     * the manager set there.
     */
    @Inject LetterboxUserInteractionManager manager;

    @Override
    public void onCreate() {
        super.onCreate();

        // Registering this service lets the manager reach it; onDestroy clears the reference
        // again.
        manager = SRGLetterboxDependencies.getInstance().getLetterboxComponent().getLetterboxUserInteractionManager();
        manager.setNotificationService(this);

        // On API 26 and above a notification needs an existing channel; it is low importance with
        // badge, vibration and lights off, so updates stay silent.
        if (Util.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

            NotificationChannel channel;
            channel = new NotificationChannel(PLAYBACK_NOTIFICATION_CHANNEL_ID, getString(R.string.CHANNEL_NOTIFICATION_NAME), NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            channel.enableVibration(false);
            channel.enableLights(false);
            notificationManager.createNotificationChannel(channel);
        }

        SRGLetterboxController controller = manager.controller;
        // Runs before playbackActions and notificationManager exist; this works only because
        // invalidateNotification returns at once while notificationStarted is still false.
        setController(controller);

        migrateChannelId();

        Context context = getApplicationContext();
        this.notificationManager = NotificationManagerCompat.from(this);
        this.notificationBroadcastReceiver = new NotificationBroadcastReceiver();
        this.intentFilter = new IntentFilter();
        // Every key of the action map, dismiss included, goes into the filter, so the receiver
        // hears every button this service can post.
        this.playbackActions = createPlaybackActions(this);
        for (String action : playbackActions.keySet()) {
            intentFilter.addAction(action);
        }
        mainHandler = new Handler();

        // Both locks are only created here and released in stopBackground and onDestroy.
        PowerManager powerManager = ContextCompat.getSystemService(context, PowerManager.class);
        if (powerManager != null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_TAG);
        }
        WifiManager wifiManager = ContextCompat.getSystemService(context, WifiManager.class);
        if (wifiManager != null) {
            wifiLock = wifiManager.createWifiLock(WIFI_LOCK_TAG);
        }
    }

    /**
     * Chooses the startForeground overload by API level: API 31 and above goes through a guarded
     * call, API 29 and 30 pass the type value 2, and older levels use the two-argument form.
     */
    private void startForeground(Notification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            startForegroundApi31(notification);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(notificationId, notification, 2);
        } else {
            startForeground(notificationId, notification);
        }
    }

    /**
     * On API 31 and above the system may refuse a foreground start from the background by
     * throwing; the failure is reported to the manager, the service stops itself and playback is
     * stopped so it does not go on without a notification.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private void startForegroundApi31(Notification notification) {
        try {
            startForeground(notificationId, notification, 2);
        } catch (ForegroundServiceStartNotAllowedException ex) {
            LetterboxUserInteractionManager interactionManager = SRGLetterboxDependencies.getInstance().getLetterboxComponent().getLetterboxUserInteractionManager();
            interactionManager.notifyStartBackgroundServiceFailed(ex);
            stopSelf();
            if (controller != null) {
                controller.stopMedia();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Service is reasked to start
        builder = createNotification(builder);
        // Every start command builds the notification and enters the foreground at once, starting
        // from the cached builder, which is null on the first call and gets created by
        // createNotification.
        Notification notification = builder.build();
        startForeground(notification);

        if (!notificationStarted) {
            notificationStarted = true;

            // Registered as not exported, so only broadcasts from this app's own package, as
            // createBroadcastIntent builds them, reach the receiver.
            ContextCompat.registerReceiver(this, notificationBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            onNotificationStarted(notification);
        }
        onNotificationPosted(notification);

        if (controller != null) {
            controller.registerListener(this);
        }

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stopNotification does nothing when no notification was started; after it,
        // setController(null) unregisters the listener, and its invalidateNotification call
        // returns early because the flag is now false.
        stopNotification(false);
        manager.setNotificationService(null);
        setController(null);
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    /**
     * Set the Letterbox managed by the service
     */
    void setController(SRGLetterboxController controller) {
        // The old controller stops sending events here and its actions are dropped, so buttons
        // never act on a controller the service no longer manages.
        if (this.controller != null) {
            this.controller.unregisterListener(this);
            this.letterboxActions = null;
        }

        this.controller = controller;

        if (controller != null) {
            controller.registerListener(this);
            letterboxActions = createLetterboxActions(controller);
        }
        // Refreshes the notification for the new controller; with a null controller, and the
        // setting to hide on stop, this ends the notification.
        invalidateNotification();
    }

    /**
     * Hook that lets a subclass supply its own LetterboxActions for the controller.
     */
    protected LetterboxActions createLetterboxActions(SRGLetterboxController controller) {
        return new LetterboxActions(controller);
    }

    /**
     * Posts or replaces the notification through notify only; it does not enter the foreground
     * itself, and returns the built notification so callers can pass it to startForeground.
     */
    private Notification startOrUpdateNotification() {
        builder = createNotification(builder);
        Notification notification = builder.build();
        notificationManager.notify(notificationId, notification);

        if (!notificationStarted) {
            notificationStarted = true;

            ContextCompat.registerReceiver(this, notificationBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            onNotificationStarted(notification);
        }
        onNotificationPosted(notification);

        return notification;
    }

    /**
     * The flag makes a second call a no-op, which keeps unregisterReceiver paired with the single
     * registration; removeNotification only reaches the empty cancel hook.
     */
    void stopNotification(boolean removeNotification) {
        if (!notificationStarted) {
            return;
        }
        notificationStarted = false;

        notificationManager.cancel(notificationId);
        unregisterReceiver(notificationBroadcastReceiver);
        onNotificationCancelled(notificationId, removeNotification);

        stopBackground();
        stopSelf();
    }

    /**
     * Needs a controller whose media composition has a chapter for the current URN; otherwise the
     * idle builder is returned. With a chapter the builder is filled with actions, style,
     * chronometer, texts, icon and content intent.
     */
    protected NotificationCompat.Builder createNotification(NotificationCompat.Builder builder) {
        MediaComposition mediaComposition = controller != null ? controller.getMediaComposition() : null;
        Segment mediaChapter = null;
        if (mediaComposition != null) {
            mediaChapter = mediaComposition.findChapter(controller.getUrn());
        }

        // Without a chapter for the current URN the idle notification is returned and the cached
        // actions are cleared, so the next media notification gets a new builder.
        if (mediaChapter == null) { // No media data
            builderActions = null;
            return idleNotificationBuilder();
        }

        List<NotificationCompat.Action> currentActions = createActionList();
        // addAction appends, so a reused builder would keep stale buttons; a new builder is made
        // when the list changes. The lists hold the shared instances from playbackActions, so the
        // same actions in the same order compare equal, and going from pause to play rebuilds.
        if (builder == null || !currentActions.equals(builderActions)) {
            builder = new NotificationCompat.Builder(this, PLAYBACK_NOTIFICATION_CHANNEL_ID);
            builderActions = currentActions;
            for (int i = 0; i < currentActions.size(); i++) {
                builder.addAction(currentActions.get(i));
            }
        }

        androidx.media.app.NotificationCompat.MediaStyle style =
                new androidx.media.app.NotificationCompat.MediaStyle();
        MediaSessionCompat mediaSession = controller.getMediaSession();
        if (mediaSession != null) {
            style.setMediaSession(mediaSession.getSessionToken());
        }
        // Uses the indices createActionList just computed for currentActions; the compact view
        // keeps at most MAX_COMPACT_COUNT buttons.
        style.setShowActionsInCompactView(compactActionIndices);
        style.setShowCancelButton(!manager.ongoingNotification);
        // The same dismiss intent backs the MediaStyle cancel button and the delete intent, so
        // both paths reach ACTION_DISMISS in the receiver.
        PendingIntent dismissIntent = playbackActions.get(ACTION_DISMISS).actionIntent;
        style.setCancelButtonIntent(dismissIntent);

        builder.setStyle(style);
        builder.setDeleteIntent(dismissIntent);
        builder.setOnlyAlertOnce(true);
        // Asks for the notification to be shown at once rather than deferred when the service
        // enters the foreground.
        builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE);
        builder.setCategory(NotificationCompat.CATEGORY_TRANSPORT);
        builder.setBadgeIconType(Notification.BADGE_ICON_NONE)
                .setOngoing(manager.ongoingNotification)
                .setColorized(true)
                .setSmallIcon(com.google.android.exoplayer2.ui.R.drawable.exo_notification_small_icon)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setColor(0)
                .setDefaults(0);


        if (manager.useChronometer && controller.isPlaying()) {
            Long timeStamp = controller.getMediaPosition();
            if (!controller.isLive() && timeStamp != null) {
                // Setting when to now minus the position makes the chronometer show the playback
                // position: at 90000 ms it shows 1:30 and keeps counting; live streams or an
                // unknown position hide it.
                builder.setWhen(System.currentTimeMillis() - timeStamp)
                        .setShowWhen(true)
                        .setUsesChronometer(true);
            } else {
                builder.setShowWhen(false)
                        .setUsesChronometer(false);
            }
        } else {
            builder.setShowWhen(false)
                    .setUsesChronometer(false);
        }

        // mediaComposition is non-null here because a chapter was found in it; the chapter title
        // is the title and the show title, if any, the text.
        Show show = mediaComposition.getShow();
        builder.setContentTitle(mediaChapter.title);
        builder.setContentText(show != null ? show.getTitle() : null);

        // Load the large icon when the chapter image is not the one already loaded
        if (builderImage.first != mediaChapter.imageUrl) {
            // The icon is cleared while a new image loads; the load callback stores the bitmap and
            // refreshes, and the next build then takes the else branch.
            loadLargeIcon(mediaChapter.imageUrl);
            builder.setLargeIcon((Bitmap) null);
        } else {
            builder.setLargeIcon(builderImage.second);
        }

        IlServiceMetaDataProvider serviceMetaDataProvider = SRGLetterboxDependencies.getInstance().getServiceDataProvider();
        builder.setContentIntent(serviceMetaDataProvider.getDefaultNotificationPendingIntent());

        return builder;
    }

    /**
     * Does nothing for a null URL; otherwise it asks the service data provider for a URL sized for
     * notifications and loads it asynchronously into a bitmap with Glide.
     */
    @SuppressLint("CheckResult")
    private void loadLargeIcon(final ImageUrl imageUrl) {
        if (imageUrl != null) {
            IlServiceMetaDataProvider serviceMetaDataProvider = SRGLetterboxDependencies.getInstance().getServiceDataProvider();
            String url = serviceMetaDataProvider.decorateForMediaSession(imageUrl, serviceMetaDataProvider.notificationImageSize);
            Glide.with(SRGLetterboxNotificationService.this)
                    .asBitmap()
                    .load(url)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                            // Stored before the refresh so the next createNotification matches
                            // this URL by reference and uses the bitmap instead of loading again.
                            builderImage = new Pair<>(imageUrl, resource);
                            // The refresh runs on the handler's thread and is skipped if the
                            // notification stopped while the image was loading.
                            mainHandler.post(() -> {
                                if (notificationStarted) {
                                    startOrUpdateNotification();
                                }
                            });
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }

    /**
     * Returns buttons in a fixed order: previous, rewind, play or pause or stop, fast forward,
     * next or back to live, dismiss. enabledNotificationControls is a bit mask of the FLAG_
     * constants, and FLAG_ALL_CONTROLS, being -1, sets every bit. With no controller or actions an
     * empty list is returned and compactActionIndices is not touched.
     */
    private List<NotificationCompat.Action> createActionList() {
        List<NotificationCompat.Action> notificationActions = new ArrayList<>();

        if (letterboxActions == null || controller == null) {
            return notificationActions;
        }

        // Sized to the nine map entries; at most five indices are written, since previous is never
        // offered for the compact view.
        int[] compactActionIndicesBuilder = new int[playbackActions.size()];
        int compactActionIndex = 0;

        if ((manager.enabledNotificationControls & FLAG_PLAYLIST_PREVIOUS_CONTROL) != 0 && letterboxActions.canSkipPrevious()) {
            notificationActions.add(playbackActions.get(ACTION_PREVIOUS));
        }
        // Rewind and fast forward are offered only while playWhenReady is set, and each added
        // action records its list position as a compact candidate.
        if ((manager.enabledNotificationControls & FLAG_SEEK_BACKWARD_CONTROL) != 0 && letterboxActions.canRewind() && controller.getPlayWhenReady()) {
            compactActionIndicesBuilder[compactActionIndex] = notificationActions.size();
            compactActionIndex += 1;
            notificationActions.add(playbackActions.get(ACTION_REWIND));
        }
        if ((manager.enabledNotificationControls & FLAG_PLAY_PAUSE_STOP_CONTROL) != 0) {
            // While playing and READY, pause is offered, or stop when pause is not allowed; in any
            // other state play is offered when allowed, so at most one of the three appears.
            if (controller.getPlayWhenReady() && controller.getPlayerState() == SRGMediaPlayerController.State.READY) {
                compactActionIndicesBuilder[compactActionIndex] = notificationActions.size();
                compactActionIndex += 1;
                if (letterboxActions.canPause()) {
                    notificationActions.add(playbackActions.get(ACTION_PAUSE));
                } else {
                    notificationActions.add(playbackActions.get(ACTION_STOP));
                }
            } else if (letterboxActions.canPlay()) {
                compactActionIndicesBuilder[compactActionIndex] = notificationActions.size();
                compactActionIndex += 1;
                notificationActions.add(playbackActions.get(ACTION_PLAY));
            }
        }
        if ((manager.enabledNotificationControls & FLAG_SEEK_FORWARD_CONTROL) != 0 && letterboxActions.canForward() && controller.getPlayWhenReady()) {
            compactActionIndicesBuilder[compactActionIndex] = notificationActions.size();
            compactActionIndex += 1;
            notificationActions.add(playbackActions.get(ACTION_FAST_FORWARD));
        }
        // Next wins over back to live, so the two never appear together.
        if ((manager.enabledNotificationControls & FLAG_PLAYLIST_NEXT_CONTROL) != 0 && letterboxActions.canSkipNext()) {
            compactActionIndicesBuilder[compactActionIndex] = notificationActions.size();
            compactActionIndex += 1;
            notificationActions.add(playbackActions.get(ACTION_NEXT));
        } else if ((manager.enabledNotificationControls & FLAG_BACK_TO_LIVE) != 0 && letterboxActions.canGoBackToLive()) {
            compactActionIndicesBuilder[compactActionIndex] = notificationActions.size();
            compactActionIndex += 1;
            notificationActions.add(playbackActions.get(ACTION_BACK_TO_LIVE));
        }
        // The dismiss button is added last and is a compact candidate too.
        if (manager.dismissableNotification) {
            compactActionIndicesBuilder[compactActionIndex] = notificationActions.size();
            compactActionIndex += 1;
            notificationActions.add(playbackActions.get(ACTION_DISMISS));
        }

        // Keeps the first three candidates. Example: previous, rewind, pause, forward, next and
        // dismiss give candidates 1,2,3,4,5, trimmed to 1,2,3, so the compact view shows rewind,
        // pause and forward.
        compactActionIndicesBuilder = Arrays.copyOf(compactActionIndicesBuilder, Math.min(compactActionIndex, SRGLetterboxNotificationService.MAX_COMPACT_COUNT));
        compactActionIndices = compactActionIndicesBuilder;
        return notificationActions;
    }

    @Override
    public void onMediaPlayerEvent(SRGLetterboxController controller, SRGMediaPlayerController mediaPlayerController, SRGMediaPlayerController.Event event, String mediaUrn, @Nullable MediaComposition mediaComposition) {
        // Events are ignored until the notification has started, so nothing is posted before
        // onStartCommand or after stopNotification.
        if (!notificationStarted) {
            return;
        }
        switch (event.type) {
            case STATE_CHANGE:
            case MEDIA_READY_TO_PLAY:
            case LOADING_STATE_CHANGED:
            case DID_SEEK:
            case PLAYBACK_ACTUALLY_STARTED:
                startOrUpdateNotification();
                break;

            case MEDIA_COMPLETED:
                startOrUpdateNotification();
                if (manager.isHideNotificationWhenPlaybackStops()) {
                    // With hiding enabled, a completed media ends the notification only when there
                    // is no next media, so a playlist keeps it.
                    if (controller.getNextMedia() == null) {
                        stopNotification(false);
                    }
                }
                break;

            // The update is posted first, then removed again when hiding on stop is enabled.
            case MEDIA_STOPPED:
                startOrUpdateNotification();
                if (manager.isHideNotificationWhenPlaybackStops()) {
                    stopNotification(false);
                }
                break;

            // Errors end the notification and stop the service without posting an update.
            case TRANSIENT_ERROR:
            case FATAL_ERROR:
                stopNotification(false);
                break;

            case PLAYING_STATE_CHANGE:
                Notification notification = startOrUpdateNotification();
                // Control foreground-ness to allow dismiss if paused
                if (manager.isDismissableNotificationOnPause()) {
                    // Only READY decides foreground state: playing re-enters the foreground,
                    // paused leaves it but stopForeground(false) keeps the notification on screen,
                    // so the user can swipe it away.
                    if (event.state == SRGMediaPlayerController.State.READY) {
                        if (controller.isPlaying()) {
                            startForeground(notification);
                        } else {
                            stopForeground(false);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A released controller ends the notification and the service.
     */
    @Override
    public void onLetterboxControllerReleased(SRGLetterboxController controller) {
        stopNotification(false);
    }

    /**
     * Call this method to refresh the notification state
     */
    private void invalidateNotification() {
        if (!notificationStarted) {
            return;
        }
        if (manager.hideNotificationWhenPlaybackStops) {
            // The condition stops the notification when there is no controller, or it is not
            // loading, its state is RELEASED and no start handler is pending; any of loading, a
            // non-RELEASED state or a pending start keeps it.
            if (controller == null || !(controller.isLoading() || controller.getPlayerState() != SRGMediaPlayerController.State.RELEASED || controller.isStartHandlerPending())) {
                stopNotification(false);
                return;
            }
        }
        // Stays in the foreground while playback is requested on a controller that is not
        // released; otherwise it leaves the foreground but still updates the notification.
        if (manager.dismissableNotificationOnPause) {
            if (controller != null && controller.getPlayWhenReady() && !controller.isReleased()) {
                startForeground(startOrUpdateNotification());
            } else {
                stopForeground(false);
                startOrUpdateNotification();
            }
        } else {
            startOrUpdateNotification();
        }
    }

    /**
     * Empty hooks called on the first post, on every post and on cancel; the cancel hook receives
     * the flag passed to stopNotification.
     */
    private void onNotificationStarted(Notification notification) {

    }

    private void onNotificationPosted(Notification notification) {

    }

    private void onNotificationCancelled(int notificationId, boolean dismissedByUser) {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new LocalBinder, whose getService returns this instance directly.
        return new SRGLetterboxNotificationService.LocalBinder();
    }

    /**
     * Builds a fresh builder each call, without MediaStyle or media actions, shown while no
     * chapter is known; subclasses may override it.
     */
    protected NotificationCompat.Builder idleNotificationBuilder() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, PLAYBACK_NOTIFICATION_CHANNEL_ID);

        // An indeterminate progress bar; max 100 and progress 0 are ignored while it is
        // indeterminate.
        builder.setProgress(100, 0, true);
        builder.setSmallIcon(com.google.android.exoplayer2.ui.R.drawable.exo_notification_small_icon);
        builder.setColor(0);
        builder.setContentText(getString(R.string.NOTIFICATION_IDLE_STATE_TITLE));
        builder.setOnlyAlertOnce(true);
        builder.setDefaults(0);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);

        builder.setChannelId(PLAYBACK_NOTIFICATION_CHANNEL_ID);
        builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE);
        builder.setCategory(NotificationCompat.CATEGORY_TRANSPORT);
        IlServiceMetaDataProvider serviceMetaDataProvider = SRGLetterboxDependencies.getInstance().getServiceDataProvider();
        builder.setContentIntent(serviceMetaDataProvider.getDefaultNotificationPendingIntent());

        if (manager.dismissableNotification) {
            builder.addAction(playbackActions.get(ACTION_DISMISS));
        }
        return builder;
    }

    /**
     * stopForeground(true) also removes the notification; each lock is released only if held.
     */
    private void stopBackground() {
        stopForeground(true);
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    private void migrateChannelId() {
        // Remove the channel used by older versions
        String oldChannelId = "SRGLetterboxPlaybackService";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                // getNotificationChannel returns null when the channel is absent, so the delete
                // runs only on devices that still have it.
                NotificationChannel channel = notificationManager.getNotificationChannel(oldChannelId);
                if (channel != null) {
                    notificationManager.deleteNotificationChannel(oldChannelId);
                }
            }
        }
    }

    /**
     * Called when the user removes the app's task; hiding the notification and stopping the media
     * are independent manager settings.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        if (manager.hideNotificationWhenTaskRemoved) {
            stopNotification(true);
        }
        if (manager.stopMediaWhenTaskRemoved && controller != null) {
            controller.stopMedia();
        }
    }

    /**
     * Lets in-process clients get this service instance through onBind.
     */
    public class LocalBinder extends Binder {
        public SRGLetterboxNotificationService getService() {
            return SRGLetterboxNotificationService.this;
        }
    }

    private class NotificationBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (controller == null || letterboxActions == null) {
                return;
            }
            String action = intent.getAction();
            // A switch on a null String throws, so a missing action becomes the empty string,
            // which matches no case and is ignored.
            if (action == null) {
                action = "";
            }
            switch (action) {
                // Skip and seek buttons go through letterboxActions; play, pause, stop and back to
                // live call the controller directly.
                case ACTION_PREVIOUS:
                    letterboxActions.skipPrevious();
                    break;
                case ACTION_NEXT:
                    letterboxActions.skipNext();
                    break;
                case ACTION_REWIND:
                    letterboxActions.goBackward();
                    break;
                case ACTION_FAST_FORWARD:
                    letterboxActions.goForward();
                    break;
                case ACTION_PAUSE:
                    controller.pause();
                    break;
                case ACTION_PLAY:
                    controller.play();
                    break;
                case ACTION_STOP:
                    controller.stopMedia();
                    break;
                case ACTION_BACK_TO_LIVE:
                    controller.goBackToLive();
                    break;
                case ACTION_DISMISS:
                    // Ends the notification and service first, then stops playback only if the
                    // manager asks for that on dismiss.
                    stopNotification(true);
                    if (manager.stopMediaWhenNotificationDismissed) {
                        controller.stopMedia();
                    }
                    break;
            }
        }
    }

    /**
     * One action per broadcast string, each with an icon, a localized label and its broadcast
     * PendingIntent; the map is built once per service in onCreate.
     */
    private static Map<String, NotificationCompat.Action> createPlaybackActions(Context context) {
        Map<String, NotificationCompat.Action> actionMap = new HashMap<>();
        actionMap.put(ACTION_PLAY, new NotificationCompat.Action(R.drawable.ic_notification_icon_play, context.getString(com.google.android.exoplayer2.ui.R.string.exo_controls_play_description),
                createBroadcastIntent(ACTION_PLAY, context)));
        actionMap.put(ACTION_PAUSE, new NotificationCompat.Action(R.drawable.ic_notification_icon_pause, context.getString(com.google.android.exoplayer2.ui.R.string.exo_controls_pause_description),
                createBroadcastIntent(ACTION_PAUSE, context)));
        actionMap.put(ACTION_STOP, new NotificationCompat.Action(R.drawable.ic_notification_icon_stop, context.getString(com.google.android.exoplayer2.ui.R.string.exo_controls_stop_description),
                createBroadcastIntent(ACTION_STOP, context)));
        actionMap.put(ACTION_REWIND, new NotificationCompat.Action(R.drawable.ic_notification_icon_rewind, context.getString(com.google.android.exoplayer2.ui.R.string.exo_controls_rewind_description),
                createBroadcastIntent(ACTION_REWIND, context)));
        actionMap.put(ACTION_FAST_FORWARD, new NotificationCompat.Action(R.drawable.ic_notification_icon_fastfoward, context.getString(com.google.android.exoplayer2.ui.R.string.exo_controls_fastforward_description),
                createBroadcastIntent(ACTION_FAST_FORWARD, context)));
        actionMap.put(ACTION_PREVIOUS, new NotificationCompat.Action(R.drawable.ic_notification_icon_previous, context.getString(com.google.android.exoplayer2.ui.R.string.exo_controls_previous_description),
                createBroadcastIntent(ACTION_PREVIOUS, context)));
        actionMap.put(ACTION_NEXT, new NotificationCompat.Action(R.drawable.ic_notification_icon_next, context.getString(com.google.android.exoplayer2.ui.R.string.exo_controls_next_description),
                createBroadcastIntent(ACTION_NEXT, context)));
        actionMap.put(ACTION_BACK_TO_LIVE, new NotificationCompat.Action(R.drawable.ic_notification_icon_next, context.getString(com.google.android.exoplayer2.ui.R.string.exo_controls_next_description),
                createBroadcastIntent(ACTION_BACK_TO_LIVE, context)));
        actionMap.put(ACTION_DISMISS, new NotificationCompat.Action(R.drawable.ic_notification_icon_close, context.getString(android.R.string.cancel),
                createBroadcastIntent(ACTION_DISMISS, context)));
        return actionMap;
    }

    private static PendingIntent createBroadcastIntent(String action, Context context) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        // All intents use request code 0 and differ only by action, which is enough to keep them
        // separate PendingIntents; the package makes them explicit to this app, FLAG_IMMUTABLE
        // sets the mutability newer platforms require, and FLAG_UPDATE_CURRENT reuses an existing
        // intent.
        int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.getBroadcast(context, 0, intent, pendingIntentFlags);
    }
}
