/*
 * Wraps an SRG Letterbox controller and the media player controller it connects, and turns player
 * and letterbox events into integer states. Each state change shows or hides bound control views,
 * sets keep-screen-on, notifies the listener and reports the state to a deferred composition.
 * getController() creates the letterbox controller lazily; its onMediaPlayerConnected callback
 * supplies the media player controller, whose events come back through onMediaPlayerEvent. In
 * state 5 a Dispatcher thread polls every 100 ms and posts UiUpdate runnables that fill the
 * progress bars. Subclasses supply the component-specific hooks, and UUIDs are pooled statically
 * across instances.
 */
package ch.srf.android.media.facade;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Handler;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.widget.ProgressBar;

import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.defer.Defer;
import ch.srf.android.core.defer.DeferComposition;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.core.util.Functions;
import ch.srf.android.core.util.IntentUtil;
import ch.srf.android.core.util.Profiler;
import ch.srf.android.media.activity.command.OpenMediaPlayer;
import ch.srf.android.media.entity.MediaInfo;
import ch.srf.android.media.receiver.RemoteControlReceiver;
import ch.srf.android.media.util.Urn;
import ch.srg.dataProvider.integrationlayer.retromodel.Chapter;
import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;
import ch.srg.dataProvider.integrationlayer.retromodel.Segment;
import ch.srg.mediaplayer.SRGMediaPlayerController;
import ch.srg.mediaplayer.SRGMediaPlayerException;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies;
import ch.srg.srgmediaplayer.service.LetterboxUserInteractionManager;
import ch.srg.srgmediaplayer.service.SRGLetterboxNotificationService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressWarnings("CanBeFinal")
public abstract class AbstractMediaPlayerFacade<Component> implements MediaPlayerFacade<Component>, SRGLetterboxController.Listener, SRGMediaPlayerController.Listener {
    
    /**
     * Created by the first shared constructor call and handed to every later shared facade;
     * cleared when the letterbox controller whose id is its hash is replaced, so the next shared
     * facade draws a fresh UUID.
     */
    private static UUID sharedUuid;
    /**
     * Static pool of UUIDs given back by unbind(false) of non-shared facades; a non-shared
     * constructor takes the oldest one and bind() removes its own UUID again.
     */
    private static List<UUID> unboundUuids = new ArrayList<>();

    private MediaPlayerFacade.ActionCallback actionCallback;
    private MediaPlayerAnimator animator;
    private MediaEntityConverter mediaEntityConverter;
    private Dispatcher dispatcher;
    private Context context;
    private Map<Integer, View> controls;
    private UUID uuid;
    private Urn urn;
    /**
     * -1 means no forced start position; play() consumes the value and resets it to -1 on both of
     * its paths.
     */
    private long initialPosition = -1;
    private MediaInfo mediaInfo;
    /**
     * Starts at Integer.MIN_VALUE so the onStateChanged(-2) call in onConstruct is never skipped
     * by the equality check there.
     */
    private int state = Integer.MIN_VALUE;
    private boolean touchVisibility = true;
    private MediaPlayerFacade.Listener listener;
    /**
     * -1 matches no View constant, so the first setViewVisibility call that passes the touch and
     * component checks always runs its animation.
     */
    private int viewVisibility = -1;
    private Component component;
    private boolean playCurrentChapterOnly;
    /**
     * True only while this facade registers as letterbox listener, so any onMediaCompositionLoaded
     * delivered during registration neither replaces mediaInfo nor calls onBlocked.
     */
    private boolean ignoreMediaComposition = false;
    private SRGLetterboxController srgLetterboxController;
    private SRGMediaPlayerController srgMediaPlayerController;
    /**
     * prepare(), play() and stop() each add an entry keyed by a state number; every state change
     * passes the new state to done().
     */
    private DeferComposition deferredComposition = new DeferComposition();

    /**
     * Derived from the UUID and used as the key for getOrCreateController, so facades holding the
     * same UUID ask the repository for the same id.
     */
    private int controllerId = -1;

    /**
     * Started on PREPARING or WILL_SEEK and stopped on the first rendered frame or actual playback
     * start, with the block reason and title as message arguments.
     */
    private Profiler profilerMediaLoad = new Profiler("Profiler/MediaPlayerFacade").msg("media playback started\t{0}\t{1}");
    /**
     * Supplied by the public constructor, stopped once at the first profiling stop and then set to
     * null so it is reported only once.
     */
    private Profiler profilerPlayerStart;

    /**
     * Uses the given UUID as is, bypassing the shared and pooled ids; profilerPlayerStart stays
     * null.
     */
    AbstractMediaPlayerFacade(Context context, UUID uuid) {
        onConstruct(context, uuid);
    }

    /**
     * Example: two facades built with shared true get the same UUID and thus the same
     * controllerId; a non-shared facade takes the first pooled UUID if one exists, otherwise a
     * random one.
     */
    public AbstractMediaPlayerFacade(Context context, boolean shared, Profiler profiler) {
        super();
        UUID uuid;
        if (shared) {
            if (sharedUuid == null) {
                sharedUuid = UUID.randomUUID();
            }
            uuid = sharedUuid;
        } else {
            if (unboundUuids.size() > 0) {
                uuid = unboundUuids.remove(0);
            } else {
                uuid = UUID.randomUUID();
            }
        }
        onConstruct(context, uuid);
        profilerPlayerStart = profiler;
    }

    @SuppressLint("UseSparseArrays")
    protected void onConstruct(Context context, UUID uuid) {
        this.controls = new HashMap<>();
        this.animator = new MediaPlayerAnimatorDefault();
        this.mediaEntityConverter = new MediaEntityConverter();

        this.uuid = uuid;

        this.controllerId = uuid.hashCode();

        setContext(context);

        // Always start from a known state
        onStateChanged(-2);
    }

    /**
     * Returns the playback settings, e.g. standalone state.
     *
     * @return the player settings
     */
    SRGLetterboxController.PlaybackSettings getPlaybackSettings() {
        // Marks the playback as stand-alone exactly when only the current chapter should play.
        SRGLetterboxController.PlaybackSettings settings = new SRGLetterboxController.PlaybackSettings();
        settings.setStandAlone(isPlayCurrentChapterOnly());
        return settings;
    }

    @Override
    public void setControlsOverlayVisible(boolean visible, boolean animated) {
        // Always throws; controls are driven through the views registered with bind(int, View).
        throw new UnsupportedOperationException("Default support removed. Controls are only provided by the SRGLetterbox fragment and so by the according MediaPlayerFacadeFragment");
    }

    @Override
    public Component getComponent() {
        return this.component;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    public MediaEntityConverter getMediaEntityConverter() {
        return mediaEntityConverter;
    }

    /**
     * Reached from the click listeners set in bind(int, View): actions 1 and 3 call play(), 2
     * calls pause(), and 5 opens the media player screen for the current URN with this facade as
     * referrer. Any other id only reaches the action callback, which runs after the built-in
     * handling for every action.
     */
    protected void onActionPerformed(int action) {

        if (LogHelper.isEnabled(LogHelper.DEBUG)) {
            LogHelper.log(this, LogHelper.DEBUG, "perform action: {0} ", action);
        }

        switch (action) {
            case 1:
                play();
                break;

            case 3:
                play();
                break;

            case 2:
                pause();
                break;

            case 5:
                OpenMediaPlayer command = new OpenMediaPlayer(this.urn, true);
                command.refer(new Referrer(this)).rightToLeft().launch(getContext());
                break;
        }

        if (getActionCallback() != null) {
            getActionCallback().onActionPerformed(action);
        }

    }

    /**
     * Acts only for a non-audio URN: states 5 and 1 turn the screen lock on, states 3, 2 and 0
     * turn it off, and every other state or a null URN leaves the flag unchanged.
     */
    private void setKeepScreenOn() {

        if (getMediaUrn() != null && !getMediaUrn().isAudio()) {
            if (5 == this.state || 1 == this.state) {
                ContextUtil.setKeepScreenOn(getContext(), true);
            } else if (3 == this.state || 2 == this.state || this.state == 0) {
                ContextUtil.setKeepScreenOn(getContext(), false);
            }
        }
    }

    /**
     * Repeated states return early, so listeners are not called twice. The placeholder is bound
     * before the field is updated; the switch below runs with the new state already stored. States
     * without a case, such as 4 and 6, only update keep-screen-on and the deferred composition.
     */
    protected void onStateChanged(int state) {

        if (this.state == state) {
            return;
        }

        if (LogHelper.isEnabled(LogHelper.DEBUG)) {
            LogHelper.log(this, LogHelper.DEBUG, "state changed - from state: {0}, to state: {1}", getState(), state);
        }
        bindPlaceholderStateDepending(state);

        this.state = state;

        switch (state) {
            case 1:
                // State 1 is the one play() sets right after the controller's play call succeeds.
                setControlVisibility(2, View.VISIBLE);
                setControlVisibility(1, View.GONE);
                setControlVisibility(3, View.GONE);
                setControlVisibility(4, View.VISIBLE);
                setControlVisibility(5, View.VISIBLE);

                if (this.mediaInfo != null && getListener() != null) {
                    getListener().onStarted(this.mediaInfo);
                }

                setViewVisibility(View.VISIBLE);
                break;

            case 2:
                setControlVisibility(2, View.GONE);
                setControlVisibility(3, View.GONE);
                setControlVisibility(1, View.VISIBLE);
                setControlVisibility(23, View.INVISIBLE);
                setControlVisibility(5, View.VISIBLE);

                if (this.mediaInfo != null && getListener() != null) {
                    getListener().onPaused(this.mediaInfo);
                }

                // Stops progress polling while this state is held.
                if (this.dispatcher != null) {
                    this.dispatcher.cancel();
                    this.dispatcher = null;
                }

                break;

            case 0:
                if (this.mediaInfo != null && getListener() != null) {
                    getListener().onStopped(this.mediaInfo);
                }

            // State 0 falls through to here after onStopped, so it shares the reset of controls,
            // view and dispatcher with -2, -1 and 3.
            case -2:
            case -1:
            case 3:
                setControlVisibility(2, View.GONE);
                // Control 1 is shown only when no control 3 is bound; with both bound, 1 goes GONE
                // and 3 becomes VISIBLE.
                setControlVisibility(1, controls.get(3) != null ? View.GONE : View.VISIBLE);
                setControlVisibility(3, View.VISIBLE);
                setControlVisibility(4, View.INVISIBLE);
                setControlVisibility(23, View.INVISIBLE);
                setControlVisibility(5, View.VISIBLE);
                setViewVisibility(View.GONE);

                if (this.dispatcher != null) {
                    this.dispatcher.cancel();
                    this.dispatcher = null;
                }

                // onError runs only for state 3, and mediaInfo may still be null at this point.
                if (3 == state && getListener() != null) {
                    getListener().onError(this.mediaInfo);
                }

                break;

            case 5:
                // Keeps at most one polling thread; it is built from the current media player
                // controller.
                if (this.dispatcher == null) {
                    this.dispatcher = new Dispatcher(this.srgMediaPlayerController);
                }
                break;
        }

        // Runs for every changed state, including those without a case above.
        setKeepScreenOn();
        deferredComposition.done(state);
    }

    /**
     * Rebinds animator slot 21 to the placeholder view (control 24) in state 3 and to whatever
     * view is bound under 21 otherwise, which can be null; does nothing while no placeholder is
     * bound.
     */
    private void bindPlaceholderStateDepending(int state) {
        final View placeholderView = controls.get(24);
        if (placeholderView == null) {
            return;
        }
        View hidePlaceholderView = controls.get(21);
        if (state == 3) {
            animator.bind(21, placeholderView);
        } else {
            animator.bind(21, hidePlaceholderView);
        }
    }

    protected MediaInfo toMediaInfo(MediaComposition mediaComposition) {
        return mediaEntityConverter.toMediaInfo(mediaComposition);
    }

    void setControlVisibility(int id, int visibility) {

        // Applies to both progress bars, so a caller asking to show them for a live stream still
        // gets INVISIBLE.
        if ((id == 4 || id == 23) && this.mediaInfo != null && this.mediaInfo.isLive()) {
            // Never show progressbars for live streams
            visibility = View.INVISIBLE;
        }

        View component = controls.get(id);
        // Views are touched only when their visibility actually differs.
        if (component != null && component.getVisibility() != visibility) {
            component.setVisibility(visibility);
        }
    }

    /**
     * Skipped when touch visibility is off, no component is bound or the value is unchanged. GONE
     * runs doFadeIn and VISIBLE runs doFadeOut; other values are stored without an animation.
     */
    void setViewVisibility(int visibility) {
        if (!isTouchVisibility() || this.component == null || this.viewVisibility == visibility) {
            return;
        }

        if (LogHelper.isEnabled(LogHelper.DEBUG)) {
            LogHelper.log(this, LogHelper.DEBUG, "set view visibility: {0}", visibility);
        }

        this.viewVisibility = visibility;

        switch (visibility) {
            case View.GONE:
                animator.doFadeIn();
                break;

            case View.VISIBLE:
                animator.doFadeOut();
                break;
        }
    }

    /**
     * Returns 0 when the URN is the main chapter, a segment's mark-in when it matches a segment of
     * that chapter, 0 when it equals the controller's URN, and -1 otherwise. Example: a segment
     * with mark-in 120000 yields 120000. The getController() call may create the controller.
     */
    long getStartPositionInCurrentStream(Urn urn) {
        MediaComposition mediaComposition = getController().getMediaComposition();
        if (mediaComposition != null) {
            Chapter chapter = mediaComposition.findMainChapter();
            if (urn.isEquals(chapter.getUrn())) {
                return 0;
            }

            if (chapter.getSegmentList() != null) {
                for (Segment segment : chapter.getSegmentList()) {
                    if (urn.isEquals(segment.getUrn())) {
                        return segment.getMarkIn();
                    }
                }
            }
        }

        return urn.isEquals(getController().getUrn()) ? 0 : -1;

    }


    public boolean isTouchVisibility() {
        return touchVisibility;
    }

    @Override
    public void setTouchVisibility(boolean touchVisibility) {
        this.touchVisibility = touchVisibility;
    }

    @Override
    public int getState() {
        return state;
    }

    /**
     * Rebinds the component to the controller for the new URN and then pauses, so changing the
     * media always ends in state 4.
     */
    @Override
    public void setMediaUrn(Urn mediaUrn) {

        if (LogHelper.isEnabled(LogHelper.DEBUG)) {
            LogHelper.log(this, LogHelper.DEBUG, "set media - new: {0}, old: {1}", mediaUrn, this.urn);
        }

        urn = mediaUrn;
        if (component != null) {
            onBind(this.component, this.getController());
        }

        pause();
    }

    @Override
    public Urn getMediaUrn() {
        return urn;
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    @Override
    public long getDuration() {
        // Returns -1 while no media player controller is connected; otherwise the duration comes
        // from the letterbox controller.
        return this.srgMediaPlayerController != null ? srgLetterboxController.getMediaDuration() : -1;
    }

    @Override
    public long getCurrentPosition() {
        // -1 when no controller is connected or it reports no position.
        final Long mediaPosition = this.srgMediaPlayerController != null ? this.srgMediaPlayerController.getMediaPosition() : null;
        return mediaPosition != null ? mediaPosition : -1;
    }

    public MediaSessionCompat getMediaSession() {
        // Prefers the connected media player's session and falls back to the letterbox
        // controller's, which can create that controller.
        MediaSessionCompat mediaSession = this.srgMediaPlayerController != null ? this.srgMediaPlayerController.getMediaSession() : null;
        return mediaSession == null ? getController().getMediaSession() : mediaSession;
    }

    @Override
    public long getInitialPosition() {
        return initialPosition;
    }

    @Override
    public void setInitialPosition(long initialPosition) {
        this.initialPosition = initialPosition;
    }

    @Override
    public MediaPlayerFacade.Listener getListener() {
        return listener;
    }

    @Override
    public void setListener(MediaPlayerFacade.Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isPlayCurrentChapterOnly() {
        return playCurrentChapterOnly;
    }

    /**
     * If enabled, only the current chapter is played. Default is false.
     *
     * @param playCurrentChapterOnly flag if only the current chapter should be played.
     */
    @Override
    public void setPlayCurrentChapterOnly(boolean playCurrentChapterOnly) {
        this.playCurrentChapterOnly = playCurrentChapterOnly;
    }


    @Override
    public final Defer prepare() {
        // Needs a bound component and a valid URN, otherwise returns null. The entry is keyed 6,
        // the state set when the player reports MEDIA_READY_TO_PLAY.
        if (this.component != null && this.urn != null && this.urn.isValid()) {
            onPrepare(this.component, this.urn, this.initialPosition);
            return deferredComposition.add(6);
        } else {
            return null;
        }
    }


    @Override
    public final Defer play() {
        return play(false);
    }

    /**
     * Returns null without a component and binds it first when still in state -2. With a missing
     * or invalid URN, no state change happens and an entry keyed 3 is returned.
     */
    public final Defer play(boolean forceReplay) {
        if (this.component == null) {
            return null;
        }

        if (-2 == getState()) {
            bind(this.component);
        }

        Urn mediaUrn = getMediaUrn();

        int playerState = 3;
        if (mediaUrn != null && mediaUrn.isValid()) {

            // only play the media if the mediaUrn is a member of the current stream (or the mediaUrn is the current stream itself)
            long startPosition = getStartPositionInCurrentStream(mediaUrn);
            // A URN that belongs to the loaded stream is played directly; otherwise the subclass
            // loads it through onPlay.
            if (startPosition != -1) {

                try {

                    if (this.initialPosition != -1) {

                        boolean gotoPosition = true;

                        // only seek if the current position differs noticeably from the initial position
                        long currentPosition = getController().getMediaPosition() == null ? Long.MAX_VALUE : getController().getMediaPosition() - this.initialPosition;

                        if (currentPosition >= -2500 && currentPosition <= 2500) {
                            gotoPosition = false;
                        }

                        if (gotoPosition) {
                            getController().seekTo(this.initialPosition);
                        }

                    } else {

                        // either the urn is equal to the streamUrn, then we assume that we want a replay -> go to live position
                        // or, the urn is not the current stream urn -> jump to beginning of urn in stream
                        if (startPosition == 0 && getController().isLive()) {
                            getController().goBackToLive();
                        } else {
                            getController().seekTo(startPosition);
                        }

                    }

                    // start
                    getController().play();

                    // State 1 is set as soon as the play call returns, without waiting for a
                    // player event.
                    onStateChanged(1);
                    playerState = 1;

                } catch (Exception e) {
                    LogHelper.log(this, LogHelper.ERROR, "play urn", e);
                    // On failure playerState stays 3, so the returned entry is keyed 3.
                    onStateChanged(3);

                }

            } else {

                // wait until we know the streamUrn
                onPlay(this.component, mediaUrn, initialPosition, forceReplay);

                animator.doLoading();
                onStateChanged(4);
                playerState = 1;
            }

            // The forced position is consumed whichever path ran.
            this.setInitialPosition(-1);

        }
        return deferredComposition.add(playerState);
    }

    @Override
    public void pause() {

        if (this.component != null) {
            onPause(this.component);
        }

        if (this.dispatcher != null) {
            this.dispatcher.cancel();
            this.dispatcher = null;
        }

        onStateChanged(4);

    }

    @Override
    public Defer stop() {

        if (isMediaSessionActive()) {
            setInitialPosition(getCurrentPosition());
        }
        pause();
        // There are cases it throws an exception...
        Functions.uncheckedException(() -> getController().stopMedia(), "disconnect media");
        return deferredComposition.add(0);
    }

    @Override
    public boolean isServiceRunning() {
        // Checks whether the Letterbox notification service is running in this context.
        return ContextUtil.isServiceRunning(getContext(), SRGLetterboxNotificationService.class);
    }

    @Override
    public void startService() {
        if (getContext() instanceof Activity) {
            if (getController().getMediaPlayerController() == null) {
                LogHelper.log(this, LogHelper.WARN, "Cannot start service for URN '{0}'. No media player controller available.", getController().getUrn());
                return;
            }
            Activity activity = (Activity) getContext();
            RemoteControlReceiver.attachToExistingMediaSession(activity, getMediaSession());

            SRGLetterboxDependencies.getInstance().getServiceDataProvider().setDefaultNotificationPendingIntent(PendingIntent.getActivity(activity, 0, activity.getIntent(), IntentUtil.combineWithImmutable(PendingIntent.FLAG_UPDATE_CURRENT)));

            LetterboxUserInteractionManager letterboxUserInteractionManager = SRGLetterboxDependencies.getInstance().getLetterboxComponent().getLetterboxUserInteractionManager();
            letterboxUserInteractionManager.onLetterboxMainControllerChange(null, getController());
            letterboxUserInteractionManager.startNotificationService();
        }
    }

    @Override
    public void stopService(boolean stopNotification) {
        // Acts only for an Activity context while the notification service runs: it turns off the
        // notification shown after the last UI is removed, stops the service and detaches the
        // remote control receiver.
        if (getContext() instanceof Activity) {
           if( ContextUtil.isServiceRunning(getContext(),SRGLetterboxNotificationService.class)){
               Activity activity = (Activity) getContext();
               LetterboxUserInteractionManager letterboxUserInteractionManager = SRGLetterboxDependencies.getInstance().getLetterboxComponent().getLetterboxUserInteractionManager();
               letterboxUserInteractionManager.setShowNotificationWhenLastUIRemoved(false);
               letterboxUserInteractionManager.stopNotificationService();
               RemoteControlReceiver.detachFromExistingMediaSession();
           }
        }
    }

    public MediaPlayerFacade.ActionCallback getActionCallback() {
        return actionCallback;
    }

    @Override
    public void bind(final int action, View control) {

        if (LogHelper.isEnabled(LogHelper.DEBUG)) {
            LogHelper.log(this, LogHelper.DEBUG, "onBind control - action: {0}, control: {1}", action, control);
        }

        if (control == null) {
            this.controls.remove(action);

        } else {
            this.controls.put(action, control);
        }

        animator.bind(action, control);

        if (control != null) {
            switch (action) {
                case 5:
                case 2:
                case 1:
                case 3:
                    control.setOnClickListener(v -> onActionPerformed(action));
                    break;

                case 23:
                    setControlVisibility(23, View.INVISIBLE);
                    break;
                case 4:
                    setControlVisibility(4, View.INVISIBLE);
                    break;
                case 24:
                    setControlVisibility(24, View.GONE);
                    break;
            }

        }
    }

    @Override
    public void bind(Component component) {
        RemoteControlReceiver.setCurrentUUID(uuid);
        this.component = component;
        if (this.urn != null && this.urn.isValid()) {
            this.onBind(this.component, this.getController());
            onStateChanged(-1);
        }
        unboundUuids.remove(uuid);
    }

    @Override
    public void unbind(boolean destroy) {
        RemoteControlReceiver.setCurrentUUID(null);
        stop();

        this.mediaInfo = null;

        if (this.component != null) {
            this.onUnbind(this.component);
        }

        if (destroy) {
            setSrgLetterboxController(null);
        } else if (srgLetterboxController != null) {
            srgLetterboxController.unregisterListener(this);
            srgLetterboxController = null;
        }

        if (this.srgMediaPlayerController != null) {
            this.setSrgMediaPlayerController(null);
        }

        if (!destroy && this.uuid != null && !this.uuid.equals(sharedUuid)) {
            unboundUuids.add(this.uuid);
        }

        onStateChanged(-2);
    }

    protected abstract void onPause(Component component);

    /**
     * forcedPosition receives initialPosition, which is -1 when no position was set.
     */
    protected abstract void onPlay(Component component, Urn urn, long forcedPosition, boolean forceReplay);

    protected abstract void onBind(Component component, SRGLetterboxController controller);

    protected abstract void onPrepare(Component component, Urn urn, long forcedPosition);

    protected abstract void onUnbind(Component component);

    /**
     * May return null, in which case getController() falls back to the controller repository.
     */
    protected abstract SRGLetterboxController onCreateLetterboxController(final Component component);

    /**
     * The UI update is done as a runnable and passed to the handler of the MediaPlayerController.
     */
    class UiUpdate implements Runnable {

        /**
         * Snapshot taken in the constructor on the Dispatcher thread and applied in run() on the
         * handler's looper. Example: duration 600000 with 50 percent buffered gives secondary
         * 300000. If the session is inactive at construction, run() does nothing.
         */
        boolean cancelled = false;
        boolean stateChanged = false;
        long primary;
        long secondary;
        long duration;

        UiUpdate(SRGMediaPlayerController controller) {
            if (isMediaSessionActive()) {
                long progress = controller.getBufferPercentage();
                Long mediaPosition = controller.getMediaPosition();
                long position = mediaPosition != null ? mediaPosition : 0;
                long duration = controller.getMediaDuration();

                this.primary = position;
                this.secondary = duration * progress / 100;
                this.duration = duration;
                // True once both playback position and buffer are above zero; run() then moves
                // state 5 to 1.
                this.stateChanged = (position > 0 && progress > 0);

            } else {
                this.cancelled = true;
            }
        }

        @Override
        public void run() {

            if (this.cancelled) {
                return;
            }

            ProgressBar progress = (ProgressBar) controls.get(4);
            if (progress != null) {

                progress.setMax((int) this.duration);
                progress.setProgress((int) this.primary);
                progress.setSecondaryProgress((int) this.secondary);

            }

            ProgressBar progressLive = (ProgressBar) controls.get(23);
            if (progressLive != null) {

                progressLive.setMax((int) this.duration);
                progressLive.setProgress((int) this.primary);
                progressLive.setSecondaryProgress((int) this.secondary);
            }

            // Only state 5 is promoted, so updates arriving in other states leave the state alone.
            if (this.stateChanged && 5 == getState()) {
                onStateChanged(1);
            }
        }
    }

    /**
     * Checks the current play position and posts an update of the progress bars to the player's looper.
     */
    class Dispatcher extends Thread {

        /**
         * Starts itself in the constructor. Every 100 ms it posts a UiUpdate to the player's
         * application looper until cancel() sets the flag, which the loop reads at its next check.
         */
        Handler handler;
        boolean cancelled = false;
        boolean paused = false;

        SRGMediaPlayerController controller;

        public Dispatcher(SRGMediaPlayerController controller) {
            this.controller = controller;

            // post the updates to the application looper of the player
            this.handler = new Handler(controller.getExoPlayer().getApplicationLooper());
            // The UiUpdate snapshot reads the controller from this thread rather than the
            // looper's, so the wrong-thread exception is switched off.
            controller.getExoPlayer().setThrowsWhenUsingWrongThread(false);

            start();
        }

        public void cancel() {
            this.cancelled = true;
        }

        @Override
        public void run() {
            while (true) {

                if (this.cancelled || this.controller == null) {
                    break;
                }

                Functions.sleep(100);

                if (this.controller == null || this.paused) {
                    continue;
                }

                if (!this.cancelled) {
                    this.handler.post(new UiUpdate(controller));
                } else {
                    // Cancellation during the sleep removes pending updates; the loop exits at the
                    // next check.
                    handler.removeCallbacksAndMessages(null);
                }

            }

            if (LogHelper.isEnabled(LogHelper.DEBUG)) {
                LogHelper.log(this, LogHelper.DEBUG, "dispatcher cancelled");
            }

        }

    }


    @Override
    public void onMediaCompositionLoaded(SRGLetterboxController controller, MediaComposition mediaComposition) {
        if (!ignoreMediaComposition) {
            mediaInfo = toMediaInfo(mediaComposition);
            if (getListener() != null) {
                Segment segment = mediaComposition.findMainChapter();
                if (segment.getBlockReason() != null && (getMediaUrn() == null || getMediaUrn().isEquals(segment.getUrn()))) {
                    getListener().onBlocked(mediaInfo, segment.getBlockReason());
                }
            }
        }
    }

    @Override
    public void onLoadingStateChanged(SRGLetterboxController controller) {
    }

    @Override
    public void onMediaLoadFailed(SRGLetterboxController controller, SRGMediaPlayerException error) {
        // A load failure moves straight to state 3, so the listener's onError runs.
        onStateChanged(3);
    }

    @Override
    public void onLiveMediaCompleted(SRGLetterboxController controller, String message) {
    }

    @Override
    public void onPlaylistChanged(SRGLetterboxController controller) {
    }

    @Override
    public void onMediaPlayerConnected(SRGLetterboxController controller, SRGMediaPlayerController mediaPlayerController) {
        // Takes over the connected player and registers for its events; a different previous
        // player is released.
        this.setSrgMediaPlayerController(mediaPlayerController);
    }

    @Override
    public void onMediaPlayerDisconnected(SRGLetterboxController controller, SRGMediaPlayerController mediaPlayerController) {
        this.setSrgMediaPlayerController(null);
    }

    @Override
    public void onMediaPlayerEvent(SRGLetterboxController controller, SRGMediaPlayerController mediaPlayerController,
                                   SRGMediaPlayerController.Event event, String blockReason, MediaComposition mediaComposition) {
        LogHelper.log(this, LogHelper.VERBOSE, "media composition", mediaComposition);
        if (SRGMediaPlayerController.State.PREPARING.equals(event.state) || SRGMediaPlayerController.Event.Type.WILL_SEEK.equals(event.type)) {
            onProfilingStart();

        } else if (SRGMediaPlayerController.Event.Type.FIRST_FRAME_RENDERED.equals(event.type) || SRGMediaPlayerController.Event.Type.PLAYBACK_ACTUALLY_STARTED.equals(event.type)) {
            onProfilingStop(blockReason, mediaComposition);
        }
    }

    @Override
    public void onLetterboxControllerReleased(SRGLetterboxController controller) {
    }

    @Override
    public void onMediaPlayerEvent(SRGMediaPlayerController controller, SRGMediaPlayerController.Event event) {
        if (LogHelper.isEnabled(LogHelper.DEBUG)) {
            LogHelper.log(this, LogHelper.DEBUG, "media player event - event: {0}", event);
        }
        switch (event.type) {
            case WILL_SEEK:
                if (isMediaSessionActive()) {
                    // remember the position so playback can resume from there
                    setInitialPosition(getCurrentPosition());
                }
                break;

            case MEDIA_READY_TO_PLAY:
                onStateChanged(6);
                break;

            case MEDIA_STOPPED:
                onStateChanged(0);
                break;

            case MEDIA_COMPLETED:
                setInitialPosition(-1);
                onStateChanged(0);
                if (getListener() != null) {
                    getListener().onCompleted(this.mediaInfo);
                }
                break;

            case FATAL_ERROR:
                if (isMediaSessionActive()) {
                    // remember the position so the stream can be relaunched
                    setInitialPosition(getCurrentPosition());
                }
                onStateChanged(3);
                break;

            case PLAYING_STATE_CHANGE:
            case STATE_CHANGE:

                if (controller.isPlaying()
                        || controller.getState() == SRGMediaPlayerController.State.PREPARING || controller.getState() == SRGMediaPlayerController.State.BUFFERING) {
                    onStateChanged(5);
                } else if (controller.getState() != SRGMediaPlayerController.State.RELEASED) { // RELEASED is ignored here
                    onStateChanged(0);
                }

                break;
        }

    }

    protected void onProfilingStart() {
        profilerMediaLoad.start();
    }

    /**
     * Without a composition nothing is stopped and both profilers keep running. The title comes
     * from the episode, else the show, else stays empty.
     */
    protected void onProfilingStop(String blockReason, MediaComposition mediaComposition) {
        if (mediaComposition == null) {
            return;
        }
        String title = "";

        if (mediaComposition.getEpisode() != null) {
            title = mediaComposition.getEpisode().getTitle();
        } else if (mediaComposition.getShow() != null) {
            title = mediaComposition.getShow().getTitle();
        }

        profilerMediaLoad.args(blockReason, title).stop();
        if (profilerPlayerStart != null) {
            profilerPlayerStart.args(blockReason, title).stop();
            profilerPlayerStart = null;
        }
    }

    /**
     * Lazily creates the controller: the subclass hook is asked first when a component is bound,
     * else the repository by controllerId. The setter then registers this facade as listener and
     * makes the controller the main one.
     */
    SRGLetterboxController getController() {
        if (srgLetterboxController == null) {
            SRGLetterboxController player = null;
            if (component != null) {
                player = onCreateLetterboxController(component);
            }
            if (player == null) {
                player = SRGLetterboxDependencies.getInstance().getSrgLetterboxControllerRepository().getOrCreateController(controllerId);
            }
            setSrgLetterboxController(player);
        }
        return srgLetterboxController;
    }


    /**
     * The same instance is only re-registered. A different one unregisters and releases the old
     * controller, swallowing any error, and clears sharedUuid if it belonged to the shared id. The
     * new controller then becomes main and is registered with compositions ignored.
     */
    private void setSrgLetterboxController(SRGLetterboxController srgLetterboxController) {
        if (this.srgLetterboxController != null && this.srgLetterboxController == srgLetterboxController) {
            this.srgLetterboxController.unregisterListener(this);
            ignoreMediaComposition = true;
            try {
                this.srgLetterboxController.registerListener(this);
            } finally {
                ignoreMediaComposition = false;
            }
            return;
        }

        if (this.srgLetterboxController != null) {
            this.srgLetterboxController.unregisterListener(this);

            // releasing the old controller may throw, so the error is caught
            Functions.uncheckedException(() -> this.srgLetterboxController.release(), "catched error for issue: https://tracker.example/issues/41");
            if (sharedUuid != null && controllerId == sharedUuid.hashCode()) {
                sharedUuid = null;
            }
            this.srgLetterboxController = null;
        }
        this.srgLetterboxController = srgLetterboxController;
        if (this.srgLetterboxController != null) {
            this.srgLetterboxController.setAsMainController();

            ignoreMediaComposition = true;
            try {
                this.srgLetterboxController.registerListener(this);
            } finally {
                ignoreMediaComposition = false;
            }
        }
    }

    /**
     * The same instance is only re-registered for events. A different one detaches the old
     * controller from its view and releases it unless already released; the block returns null,
     * which goes back into the field before the new controller is stored and registered.
     */
    private void setSrgMediaPlayerController(SRGMediaPlayerController srgMediaPlayerController) {
        if (this.srgMediaPlayerController != null && this.srgMediaPlayerController == srgMediaPlayerController) {
            this.srgMediaPlayerController.unregisterEventListener(this);
            this.srgMediaPlayerController.registerEventListener(this);
            return;
        }

        if (this.srgMediaPlayerController != null) {
            this.srgMediaPlayerController = Functions.uncheckedException(() -> {
                // Remove the listener and release the controller
                this.srgMediaPlayerController.unregisterEventListener(this);

                // Unbind from the view if still bound
                if (this.srgMediaPlayerController.getMediaPlayerView() != null) {
                    this.srgMediaPlayerController.unbindFromMediaPlayerView(this.srgMediaPlayerController.getMediaPlayerView());
                }

                // Release the player
                if (!this.srgMediaPlayerController.isReleased()) {
                    this.srgMediaPlayerController.release();
                }

                return null;
            }, "release old controller");
        }
        this.srgMediaPlayerController = srgMediaPlayerController;
        if (this.srgMediaPlayerController != null) {
            this.srgMediaPlayerController.registerEventListener(this);
        }
    }

    private boolean isMediaSessionActive(){
        // Active only when a session exists and reports itself active; used to decide whether the
        // current position is worth saving.
        MediaSessionCompat mediaSessionCompat = getMediaSession();
        return mediaSessionCompat != null && mediaSessionCompat.isActive();
    }

}
