/*
 * Hosts a media player in a fragment: it builds a MediaPlayerDto from saved state, fragment
 * arguments or the launching intent, creates a player facade bound to a letterbox fragment, and
 * passes facade events to a pluggable ViewDelegate that draws the player UI. Lifecycle callbacks
 * drive the facade. onStop snapshots the player into the dto and posts a short delayed callback
 * that starts the background service, stops and pauses playback, or finishes the activity, and
 * onStart cancels that callback and resumes or re-prepares. The fragment also keeps a requested
 * screen orientation, mirrored to the activity and saved across recreation, and adjusts system UI
 * and action bar visibility for landscape, fullscreen and picture-in-picture. A dialog, shown at
 * most once per fragment instance, asks whether playback may continue in the background and can
 * remember the answer in the preference store.
 */
package ch.srf.android.media.fragment;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Rational;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ch.srf.android.R;
import ch.srf.android.Srf;
import ch.srf.android.analytics.PendingEvent;
import ch.srf.android.component.fragment.AbstractFragment;
import ch.srf.android.component.helper.NestedFragmentHelper;
import ch.srf.android.core.action.ActionManager;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.listener.ScreenOrientationEventListener;
import ch.srf.android.core.listener.ScreenOrientationLockChangedListener;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.Compat;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.core.util.Functions;
import ch.srf.android.core.util.Profiler;
import ch.srf.android.core.util.XmlAttribute;
import ch.srf.android.deeplink.schema.Media;
import ch.srf.android.deeplink.util.Deeplink;
import ch.srf.android.media.analytics.MediaViewEvent;
import ch.srf.android.media.entity.MediaInfo;
import ch.srf.android.media.facade.MediaPlayerFacade;
import ch.srf.android.media.facade.MediaPlayerFacadeFragment;
import ch.srf.android.media.fragment.delegate.ViewDelegate;
import ch.srf.android.media.fragment.delegate.ViewDelegateDefault;
import ch.srf.android.media.helper.CastHelper;
import ch.srf.android.media.pip.PictureInPictureController;
import ch.srf.android.media.pip.PictureInPictureSupport;
import ch.srf.android.media.receiver.RemoteControlReceiver;
import ch.srf.android.media.util.Urn;
import ch.srg.srgmediaplayer.fragment.SRGLetterbox;

import java.io.Serializable;
import java.util.Objects;

/**
 * The SRG video player fragment displays - as the name suggests - a player for video and/or audio media.
 */
public class MediaPlayerFragment extends AbstractFragment<MediaPlayerFragment.MediaPlayerDto>
        implements MediaPlayerFacade.Listener, View.OnSystemUiVisibilityChangeListener,
        ScreenOrientationEventListener.OrientationListener,
        ScreenOrientationLockChangedListener.OrientationLockListener, PictureInPictureController.OnChangedListener {

    /**
     * Read in onInflate; its string value is a fully qualified class name that createViewDelegate
     * instantiates by reflection.
     */
    private static final XmlAttribute<String> ATTR_MEDIAPLAYER_VIEW_DELEGATE = new XmlAttribute<>("srfMediaPlayerViewDelegate", "string");
    /**
     * Read in onInflate, where a null value counts as false; an intent extra or the fragment
     * arguments can later override it.
     */
    private static final XmlAttribute<Boolean> ATTR_MEDIAPLAYER_USE_SHARED_CONTROLLER = new XmlAttribute<>("srfUseSharedController", "boolean");
    @SuppressWarnings("unused")
    private static final XmlAttribute<String> ATTR_MEDIAPLAYER_VIDEO_ID = new XmlAttribute<>("srfVideoId", "string");
    @SuppressWarnings("unused")
    private static final XmlAttribute<String> ATTR_MEDIAPLAYER_AUDIO_ID = new XmlAttribute<>("srfAudioId", "string");

    /**
     * Set only in onConfigurationChanged and never cleared, so every later onCreateView lets a
     * valid saved-instance dto win over arguments and intent.
     */
    private boolean configurationChanged = false;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment; it runs
     * the delayed service, orientation, dialog and picture-in-picture callbacks.
     */
    private final Handler handler = new Handler();
    private ViewDelegate viewDelegate;

    private boolean isTablet;
    /**
     * Integer.MIN_VALUE means nothing has been requested yet; onActivityCreated replaces it with
     * portrait or unspecified.
     */
    private int requestedOrientation = Integer.MIN_VALUE;
    /**
     * Same sentinel; onSystemUiVisibilityChange only acts when the reported flags differ from this
     * stored value, so repeated identical notifications are ignored.
     */
    private int systemUiVisibility = Integer.MIN_VALUE;

    private boolean useSharedController;
    private boolean backgroundPlaybackEnabled;
    /**
     * Starts true so the dialog may appear on the first onStart; setBackgroundPlaybackEnabled
     * clears it as soon as the user answers or cancels.
     */
    private boolean backgroundPlaybackDialogEnabled = true;
    /**
     * True for 200 ms after leaving picture-in-picture; a serviceCallback that runs in that window
     * finishes the activity instead of touching the service.
     */
    private boolean finishActivityFromPiP = false;

    private ScreenOrientationEventListener orientationEventListener;
    private ScreenOrientationLockChangedListener orientationLockChangedListener;

    /**
     * Current media request, replaced by init, onCreateView and the onStop snapshot, and read by
     * onStart to decide whether to re-prepare or resume.
     */
    private MediaPlayerDto dto;
    private MediaPlayerFacade<SRGLetterbox> mediaPlayerFacade;
    private PendingEvent<MediaInfo> mediaViewEvent;

    /**
     * Segment last reported by onSegmentChanged; while non-null it is bound to the view delegate
     * in place of the whole media. init resets it.
     */
    private MediaInfo segmentInfo;

    /**
     * Started in onCreate and handed to every facade this fragment creates.
     */
    private final Profiler profilerPlayerStart = new Profiler("Profiler/MediaPlayerFragment").msg("media player cold start completed\t{0}\t{1}");

    /**
     * Posted by resetOrientationToUser; it requests SCREEN_ORIENTATION_USER only if the fragment
     * is still attached and the view delegate allows user orientation.
     */
    private final Runnable orientationCallback = () -> {
        if (getActivity() != null && getUserOrientationAllowed()) {
            if (isAdded()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            }
        }
    };

    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);

        // The child or parent fragment might have been retained but not the other, align accordingly.
        childFragment.setRetainInstance(getRetainInstance());
    }

    /**
     * NestedFragmentHelper picks the exit animator, receiving the superclass animator as the
     * default.
     */
    @Nullable
    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        Animator defaultAnimator = super.onCreateAnimator(transit, enter, nextAnim);
        return new NestedFragmentHelper().keepNestedFragmentOnExit(this, transit, enter, nextAnim, defaultAnimator);
    }

    /**
     * @return The facade associated with the player fragment.
     */
    public MediaPlayerFacade<SRGLetterbox> getMediaPlayerFacade() {
        return mediaPlayerFacade;
    }

    public void setDto(MediaPlayerDto dto) {
        this.dto = dto;
    }

    public MediaPlayerDto getDto() {
        return dto;
    }

    /**
     * Shows a new item in the player fragment.
     *
     * Considers the start position and the current-chapter-only flag of the given data.
     *
     * @param dto The information about which media to start playback with and where to seek.
     */
    public void init(MediaPlayerDto dto) {
        // Equality compares only the URN and the current-chapter flag, so a dto that differs only
        // in position or autoplay is ignored here, and a null dto returns early when the current
        // dto is also null.
        if (Objects.equals(this.dto, dto)) return;

        setDto(dto);
        // The previous facade is unbound and dropped before a replacement is built from the new
        // dto.
        if (mediaPlayerFacade != null) {
            mediaPlayerFacade.unbind(false);
            mediaPlayerFacade = null;
        }
        segmentInfo = null;

        mediaPlayerFacade = onCreateMediaPlayerFacade(getDto());
        // viewDelegate is set in onInflate or onCreate, so init relies on one of them having run
        // first.
        viewDelegate.onMediaPlayerFacadeCreated(mediaPlayerFacade);
    }

    @Override
    public ActionManager getActionManager() {
        // Null while the fragment has no activity.
        return getActivity() != null ? ContextUtil.getActionManager(getActivity()) : null;
    }

    public PictureInPictureController getPictureInPictureController() {
        // Null when the host activity does not implement PictureInPictureSupport.
        return getActivity() instanceof PictureInPictureSupport
            ? ((PictureInPictureSupport) getActivity()).getPictureInPictureController()
            : null;
    }

    /**
     * The field is updated even without an activity, so onSaveInstanceState and
     * getRequestedOrientation still report the last request.
     */
    public void setRequestedOrientation(int requestedOrientation) {
        this.requestedOrientation = requestedOrientation;

        if (getActivity() != null) {
            getActivity().setRequestedOrientation(requestedOrientation);
        }
    }

    protected boolean getUserOrientationAllowed() {
        return viewDelegate.isAllowUserOrientation();
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);

        // When the attribute yields null, createViewDelegate falls back to ViewDelegateDefault;
        // onCreate may still replace this delegate from the arguments.
        viewDelegate = createViewDelegate(ATTR_MEDIAPLAYER_VIEW_DELEGATE.in(context).from(attrs).get());
        Boolean useSharedController = ATTR_MEDIAPLAYER_USE_SHARED_CONTROLLER.in(context).from(attrs).get();
        this.useSharedController = useSharedController != null && useSharedController;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container,
                                @Nullable Bundle savedInstanceState, @Nullable View savedView) {
        // A retained fragment keeps its view across activity recreation and reuses it unchanged; a
        // non-retained one logs a warning and builds a new view.
        if (savedView != null) {
            if (getRetainInstance()) {
                return savedView;
            } else {
                LogHelper.log(this, LogHelper.WARN, "onCreateView is called twice on a non retainable fragment while a" +
                        " view has been already created.");
            }
        }
        Compat.setStatusBarColor(getActivity(), getResources().getColor(R.color.mediaPlayerBackground));

        // Restore data in this order of precedence:
        //  - the saved state, if a configuration change occurred
        //  - the fragment arguments
        //  - the activity intent
        MediaPlayerDto savedInstanceDto = savedInstanceState != null ? new MediaPlayerDto(savedInstanceState) : null;
        // Each candidate is built only if its source exists; the Bundle and Intent constructors
        // default position to -1 and autoplay to true.
        MediaPlayerDto argumentsDto = getArguments() != null ? new MediaPlayerDto(getArguments()) : null;
        MediaPlayerDto intentDto = getActivity() != null && getActivity().getIntent() != null
            ? new MediaPlayerDto(getActivity().getIntent())
            : null;

        // The intent extra overrides the value taken from the layout attribute; without the extra
        // the attribute value stays.
        if (getActivity() != null && getActivity().getIntent().hasExtra("ch.srf.android.media.USE_SHARED_CONTROLLER")) {
            useSharedController = getActivity().getIntent().getBooleanExtra("ch.srf.android.media.USE_SHARED_CONTROLLER", true);
        }

        // Example: after a rotation the saved dto with a URN wins; on first launch
        // configurationChanged is false, so arguments with a URN win, then the intent. If no
        // candidate has a URN, dto keeps whatever setDto or init stored earlier, possibly null.
        if (configurationChanged && savedInstanceDto != null && savedInstanceDto.isValid()) {
            setDto(savedInstanceDto);
        } else if (argumentsDto != null && argumentsDto.isValid()) {
            setDto(argumentsDto);
        } else if (intentDto != null && intentDto.isValid()) {
            setDto(intentDto);
        }

        if (getDto() != null) {
            viewDelegate.setAutoplay(getDto().isAutoplay());
        }

        View view = viewDelegate.onCreateView(this);

        // Seeds the baseline that onSystemUiVisibilityChange compares against.
        systemUiVisibility = view.getSystemUiVisibility();

        // A facade may already exist from init or an earlier view; it is unbound before a fresh
        // one is built for the new view's letterbox.
        if (mediaPlayerFacade != null) {
            mediaPlayerFacade.unbind(false);
        }
        mediaPlayerFacade = onCreateMediaPlayerFacade(getDto());
        viewDelegate.onMediaPlayerFacadeCreated(mediaPlayerFacade);
        // The delegate receives the activity intent, or null when there is no activity.
        viewDelegate.onConfigurationChanged(this, getActivity() != null ? getActivity().getIntent() : null);

        return view;
    }

    /**
     * Rebuilds the dto from a new intent. Example: an intent with the same URN and chapter flag
     * but a different autoplay value returns at the equality check, so autoplay is only pushed
     * when the media also changes. An intent without a URN is invalid and skips init, yet still
     * updates autoplay and the delegate.
     */
    public void updateView(Intent intent) {
        MediaPlayerDto dto = new MediaPlayerDto(intent);
        MediaPlayerDto oldDto = getDto();
        if (dto.equals(oldDto)) return;

        if (dto.isValid()) {
            init(dto);
        }

        // A missing previous dto counts as non-autoplay, so the first autoplay dto pushes autoplay
        // true.
        boolean isOldDtoAutoplay = oldDto != null && oldDto.isAutoplay();
        boolean isNewDtoAutoplay = dto.isAutoplay();
        if (isOldDtoAutoplay != isNewDtoAutoplay) {
            viewDelegate.setAutoplay(isNewDtoAutoplay);
        }

        viewDelegate.onConfigurationChanged(this, intent);
    }

    /**
     * The letterbox is searched in the child fragment manager first and then in the parent's, so
     * it may be declared inside this fragment's layout or beside it.
     */
    protected MediaPlayerFacade<SRGLetterbox> onCreateMediaPlayerFacade(MediaPlayerDto startPosition) {
        SRGLetterbox letterbox = (SRGLetterbox) getChildFragmentManager().findFragmentById(R.id.media_player_letterbox);
        if (letterbox == null) {
            letterbox = (SRGLetterbox) getParentFragmentManager().findFragmentById(R.id.media_player_letterbox);
        }

        // When arguments exist their flag wins, defaulting to true if the key is absent; only
        // without arguments is the field from the attribute or intent used. Example: arguments
        // without the key give true even if the field is false.
        MediaPlayerFacade<SRGLetterbox> mediaPlayerFacade =
                new MediaPlayerFacadeFragment(
                        getActivity(),
                        getArguments() != null
                            ? getArguments().getBoolean("ch.srf.android.media.USE_SHARED_CONTROLLER", true)
                            : useSharedController,
                        profilerPlayerStart
                );

        // Without a letterbox the facade stays unbound, though it still gets the listener and the
        // media settings below.
        if (letterbox != null) {
            letterbox.setSegmentsEnabled(true);
            letterbox.setUserInterface(true, true);

            // The dto's aspect ratio, when present, becomes the letterbox default.
            if (startPosition != null && startPosition.aspectRatio != null) {
                letterbox.setDefaultAspectRatio(startPosition.aspectRatio);
            }

            mediaPlayerFacade.bind(letterbox);
        }

        mediaPlayerFacade.setListener(this);

        if (startPosition != null) {
            // Touch visibility is off only when the URN's media type is exactly "audio".
            mediaPlayerFacade.setTouchVisibility(!"audio".equals(startPosition.getUrn().getMediaType()));
            mediaPlayerFacade.setInitialPosition(startPosition.getPosition());
            mediaPlayerFacade.setPlayCurrentChapterOnly(startPosition.isCurrentChapterOnly());
            // The URN is set last, after position and the chapter flag are in place.
            mediaPlayerFacade.setMediaUrn(startPosition.getUrn());
        }

        return mediaPlayerFacade;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved even while still Integer.MIN_VALUE, which onActivityCreated then treats as unset.
        outState.putInt("requestedOrientation", requestedOrientation);

        // Save a reference to the retained fragment so that is easier to restore on device rotation
        if (getRetainInstance()) {
            outState.putString("ch.srf.android.media.RETAINED_FRAGMENT_TAG", getTag());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Restore prior activity state on configuration changes.
        // Otherwise, set the orientation to user preferences.
        int orientation;
        // The saved value is used if present, otherwise the current field.
        if (savedInstanceState != null) {
            orientation = savedInstanceState.getInt("requestedOrientation", requestedOrientation);
        } else {
            orientation = requestedOrientation;
        }
        // Example: on a phone whose delegate disallows user orientation the result is portrait; on
        // a tablet, or when user orientation is allowed, it is unspecified.
        if (Integer.MIN_VALUE == orientation) {
            // Initialize the activity's orientation to portrait if the device is a phone and user orientation
            // is not allowed.
            if (!isTablet && !getUserOrientationAllowed()) {
                orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else {
                orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            }
        }
        setRequestedOrientation(orientation);

        // Created here but only enabled in onStart and in onFullScreenChanged.
        orientationEventListener = new ScreenOrientationEventListener(getActivity(), this);

        // Orientation can be locked by the system; use a listener to detect these changes.
        orientationLockChangedListener = new ScreenOrientationLockChangedListener(this, getContext());
        // Enabled immediately; onStart enables it again and onStop disables it.
        orientationLockChangedListener.enable();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // isTablet later chooses between portrait and unspecified in onActivityCreated and
        // onDestroyNonRecyclable.
        isTablet = AppUtil.isTablet(context);
        // The facade field can outlive an attachment, so it is given the newly attached context.
        if (getMediaPlayerFacade() != null) {
            getMediaPlayerFacade().setContext(context);
        }
        if (viewDelegate != null) {
            // Unlike Activities, the configuration will not be notified through onConfigurationChanged()
            if (getRetainInstance()) {
                viewDelegate.onConfigurationChanged(this, getActivity() != null ? getActivity().getIntent() : null);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The delegate is unbound on every detach; onStarted and the other facade callbacks bind
        // it again.
        if (viewDelegate != null) {
            viewDelegate.onUnbind();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The profiler starts before super.onCreate so its timing covers the whole creation.
        profilerPlayerStart.start();
        super.onCreate(savedInstanceState);

        // A delegate named in the arguments replaces one built in onInflate; otherwise an inflated
        // delegate is kept and only a missing one becomes ViewDelegateDefault.
        if (getArguments() != null && getArguments().getString("ch.srf.android.media.VIEW_DELEGATE_CLASS") != null) {
            viewDelegate = createViewDelegate(getArguments().getString("ch.srf.android.media.VIEW_DELEGATE_CLASS"));
        } else if (viewDelegate == null) {
            viewDelegate = createViewDelegate(null);
        }
        // Published once, on the first onStarted, then dropped.
        mediaViewEvent = new PendingEvent<>(MediaViewEvent.class);
    }

    @Override
    public void onStart() {
        // Cancels the background decision posted by onStop, so a quick stop and start neither
        // starts nor stops the service.
        handler.removeCallbacks(serviceCallback);

        if (getMediaPlayerFacade() != null) {
            // When in background, service might be running (e.g. deeplink to an in background player)
            if (getMediaPlayerFacade().isServiceRunning() && !Compat.isInPictureInPictureMode(requireActivity())) {
                getMediaPlayerFacade().stopService(true);
            } else if (CastHelper.isCastActive(getContext())) {
                getMediaPlayerFacade().pause();
            } else if (getDto() != null) {
                // Re-prepare if the media changed; start playback if requested
                MediaInfo mediaInfo = getMediaPlayerFacade().getMediaInfo();
                // Re-prepares only when the facade already has media info and its URN differs from
                // the dto's URN.
                if (mediaInfo != null && getDto().getUrn() != null && !getDto().getUrn().isEquals(mediaInfo.getUrn())) {
                    getMediaPlayerFacade().prepare();
                }
                // States are compared as raw numbers: when the saved state is 1 and the facade is
                // in neither 1 nor 5, the saved position is restored before play.
                if (1 == getDto().getPlayerState()) {
                    int mpPlayerState = getMediaPlayerFacade().getState();
                    if (1 != mpPlayerState && 5 != mpPlayerState) {
                        getMediaPlayerFacade().setInitialPosition(getDto().getPosition());
                        getMediaPlayerFacade().play();
                    }
                }
            }
        }

        if (orientationEventListener != null) {
            orientationEventListener.enable();
        }

        if (orientationLockChangedListener != null) {
            orientationLockChangedListener.enable();
        }

        RemoteControlReceiver.setEnabled(true);
        // Shows the background playback dialog when enabled; legacy mode skips it entirely.
        showBackgroundPlaybackDialogOnce();

        super.onStart();
    }

    /**
     * Runs 10 ms after onStop unless onStart cancels it. Nothing happens without a facade, an
     * activity or a media URN, or while casting. Otherwise a recent picture-in-picture exit
     * finishes the activity, enabled background playback starts the service, and anything else
     * stops the service, pauses and disables the remote control receiver.
     */
    private final Runnable serviceCallback = () -> {
        if (getMediaPlayerFacade() == null) return;

        Activity activity = getActivity();
        Urn mediaUrn = getMediaPlayerFacade().getMediaUrn();

        if (!(activity == null || mediaUrn == null)) {
            if (!CastHelper.isCastActive(activity)) {
                if (finishActivityFromPiP) {
                    activity.finish();
                } else if (isBackgroundPlaybackEnabled()) {
                    getMediaPlayerFacade().startService();
                    RemoteControlReceiver.setEnabled(true);
                } else {
                    getMediaPlayerFacade().stopService(true);
                    getMediaPlayerFacade().pause();
                    RemoteControlReceiver.setEnabled(false);
                }
            }
        }
    };

    @Override
    public void onStop() {
        // Save the player state for retrieval in onStart()
        if (!getRetainInstance() && getMediaPlayerFacade() != null) {
            // Only non-retained fragments snapshot the facade; the snapshot forces autoplay true
            // and records the state that onStart checks.
            setDto(new MediaPlayerDto(getMediaPlayerFacade()));
        }

        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }

        if (orientationLockChangedListener != null) {
            orientationLockChangedListener.disable();
        }

        super.onStop();

        // Start player in background
        if (!isRemoving()) {
            // Not posted while the fragment is being removed; removal is handled in
            // onDestroyNonRecyclable instead.
            handler.postDelayed(serviceCallback, 10);
        }
    }

    @Override
    protected void onDestroyNonRecyclable() {
        super.onDestroyNonRecyclable();

        // The pending background decision must not run after destruction.
        handler.removeCallbacks(serviceCallback);
        if (getMediaPlayerFacade() != null) {
            // Outside legacy mode with background playback on, the service is started and the
            // facade stays bound; in every other case the service is stopped and the facade
            // unbound.
            if (!Srf.Configuration.isPlayerLegacyBehaviorEnabled() && isBackgroundPlaybackEnabled()) {
                getMediaPlayerFacade().startService();
            } else {
                getMediaPlayerFacade().stopService(false);
                getMediaPlayerFacade().unbind(false);
            }
        }

        // Explicitly unbind to break any retained view and parent context references
        if (viewDelegate != null) {
            viewDelegate.onUnbind();
        }

        // Nulled so later onStart and onStop calls skip them.
        orientationEventListener = null;
        orientationLockChangedListener = null;
        // Leaves the activity in portrait on phones and unspecified on tablets, matching the
        // defaults chosen in onActivityCreated.
        setRequestedOrientation(isTablet ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Makes any later onCreateView prefer the saved-instance dto.
        configurationChanged = true;

        if (viewDelegate != null) {
            viewDelegate.onConfigurationChanged(this, getActivity() != null ? getActivity().getIntent() : null);
        }

        if (getMediaPlayerFacade() != null) {
            hideMediaPlayerControls();
        }
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if (getActivity() == null) return;

        // Only a change in flags is handled; the new value becomes the baseline.
        if (systemUiVisibility != visibility) {
            systemUiVisibility = visibility;

            if (getMediaPlayerFacade() != null) {
                // Visible means the fullscreen flag is clear in the reported flags.
                boolean isVisible = (visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0;

                // States 1, 4 and 5 share one branch; every other state uses the default branch.
                switch (getMediaPlayerFacade().getState()) {
                    case 1:
                    case 4:
                    case 5:
                        // In these states the overlay is hidden when system UI reappears, except
                        // in picture-in-picture, and the action bar is hidden in landscape or
                        // picture-in-picture.
                        if (isVisible) {
                            if (!Compat.isInPictureInPictureMode(getActivity())) {
                                hideMediaPlayerControls();
                            }
                            // If in landscape mode, hide the action bar on top when the controls are hidden
                            // Or: If in PiP mode, hide the action bar on top when the controls are hidden
                            if (AppUtil.isOrientationLandscape(getActivity()) || Compat.isInPictureInPictureMode(getActivity())) {
                                AppUtil.hideActionBar(getActivity());
                            }
                        }
                        break;

                    default:
                        // When in PiP mode, hide the action bar on top whatever the stream type is.
                        if (Compat.isInPictureInPictureMode(getActivity())) {
                            AppUtil.hideActionBar(getActivity());
                        }

                        // If in landscape mode:
                        if (AppUtil.isOrientationLandscape(getActivity())) {
                            // Example: in landscape, flags without the fullscreen bit hide the
                            // action bar and flags with it show the action bar.
                            if (isVisible) {
                                AppUtil.hideActionBar(getActivity());
                            } else {
                                AppUtil.showActionBar(getActivity());
                            }
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onControlsDisplayed() {
        // In landscape outside picture-in-picture the system UI is hidden while the action bar is
        // shown along with the controls.
        if (!ContextUtil.isObsolete(getActivity()) && AppUtil.isOrientationLandscape(getActivity()) && !Compat.isInPictureInPictureMode(getActivity())) {
            AppUtil.hideSystemUI(getActivity());
            AppUtil.showActionBar(getActivity());
        }
    }

    @Override
    public void onControlsHidden() {
        // In landscape or picture-in-picture the action bar disappears together with the controls.
        if (!ContextUtil.isObsolete(getActivity()) && (AppUtil.isOrientationLandscape(getActivity()) || Compat.isInPictureInPictureMode(getActivity()))) {
            AppUtil.hideActionBar(getActivity());
        }
    }

    @Override
    public void onStarted(MediaInfo mediaInfo) {
        // The current segment takes precedence over the media the facade reports.
        if (segmentInfo != null) {
            mediaInfo = segmentInfo;
        }
        if (viewDelegate != null) {
            viewDelegate.onBind(mediaInfo);
        }
        // Nulling the event after publishing limits it to one publication per fragment instance.
        if (mediaViewEvent != null) {
            mediaViewEvent.publish(mediaInfo, this);
            mediaViewEvent = null;
        }
    }

    @Override
    public void onStopped(MediaInfo mediaInfo) {
        if (viewDelegate != null) {
            // Binds the segment when one is set, otherwise the media.
            viewDelegate.onBind(segmentInfo != null ? segmentInfo : mediaInfo);
        }
    }

    @Override
    public void onPaused(MediaInfo mediaInfo) {
        if (viewDelegate != null) {
            viewDelegate.onBind(segmentInfo != null ? segmentInfo : mediaInfo);
        }
    }

    @Override
    public void onError(MediaInfo mediaInfo) {
        if (viewDelegate != null) {
            // Facade errors carry no detail here, so a general error with the text "Unknown" is
            // reported.
            viewDelegate.onError(segmentInfo != null ? segmentInfo : mediaInfo, ViewDelegate.Error.newGeneralError("Unknown"));
        }
    }

    @Override
    public void onCompleted(MediaInfo mediaInfo) {
        if (!ContextUtil.isObsolete(getActivity())) {
            // When in PiP mode, keep the action bar at the top hidden
            if (Compat.isInPictureInPictureMode(getActivity())) {
                // Do nothing
            } else {
                AppUtil.showActionBar(getActivity());
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onFullScreenChanged(boolean fullScreen) {
        // Nothing happens without a context.
        if (getContext() == null) return;

        if (fullScreen) {
            // With auto-rotation on, sensor landscape is applied through setRequestedOrientation.
            // With it off, the field records sensor landscape while the activity gets fixed
            // landscape, so a later screenLockChanged with rotation enabled reapplies sensor
            // landscape.
            if (AppUtil.getAutoRotationEnabled(getContext())) {
                // Auto-rotate to landscape
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            // Leaving fullscreen requests sensor portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        // Enable the orientation listener for auto-detection
        orientationEventListener.enable();

        // Hide the player controls
        hideMediaPlayerControls();
    }

    @Override
    public void onChromecastChanged(boolean isChromecastConnected) {
        if (viewDelegate != null) {
            viewDelegate.onChromecastChanged(isChromecastConnected);
        }
    }

    @Override
    public void onSegmentChanged(MediaInfo segmentInfo, MediaInfo mediaInfo) {
        // A null segment clears the override, so the whole media is bound.
        this.segmentInfo = segmentInfo;
        if (viewDelegate != null) {
            viewDelegate.onBind(segmentInfo == null ? mediaInfo : segmentInfo);
        }
    }

    @Override
    public void onBlocked(MediaInfo mediaInfo, String reason) {
        if (viewDelegate != null) {
            // The reported media is bound directly, without the segment override used by the other
            // callbacks.
            viewDelegate.onError(mediaInfo, ViewDelegate.Error.newBlockedError(reason));
        }
    }

    /**
     * Resets the orientation to the user's preference.
     *
     * If auto-rotation is enabled, the orientation listener is disabled and the user orientation
     * is requested again after a delay.
     */
    @Override
    public void resetOrientationToUser() {
        if (getContext() == null) return;

        // With auto-rotation off neither the listener nor the orientation is changed.
        if (AppUtil.getAutoRotationEnabled(getContext())) {
            orientationEventListener.disable();
            // Removing first keeps at most one pending orientation callback.
            handler.removeCallbacks(orientationCallback);
            // Request the user orientation again after one second
            handler.postDelayed(orientationCallback, 1000);
        }
    }

    @Override
    public int getRequestedOrientation() {
        return requestedOrientation;
    }

    @Override
    public void screenLockChanged() {
        if (getContext() == null) return;

        int devicePreferredOrientation =
            requireActivity().getResources().getConfiguration().orientation;
        // With rotation enabled the stored request is applied again; otherwise the activity keeps
        // its current orientation.
        if (AppUtil.getAutoRotationEnabled(getContext())) {
            setRequestedOrientation(requestedOrientation);
        } else {
            // Keep the current orientation while rotation is locked
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
    }

    @Override
    public void onEnterPictureInPicture() {
        // Only the child fragment manager is searched here, unlike in onCreateMediaPlayerFacade.
        SRGLetterbox letterbox = (SRGLetterbox) getChildFragmentManager().findFragmentById(R.id.media_player_letterbox);
        if (letterbox != null) {
            // The letterbox UI is switched off while in picture-in-picture.
            letterbox.setUserInterface(false, false, false);
        }

        viewDelegate.onEnterPictureInPicture();
    }

    @Override
    public void onLeavePictureInPicture() {
        // The service is stopped and the overlay hidden before the delegate is told about the
        // exit.
        getMediaPlayerFacade().stopService(true);
        hideMediaPlayerControls();
        viewDelegate.onLeavePictureInPicture();
        finishActivityFromPiP = true;
        // The flag goes back to false 200 ms later.
        handler.postDelayed(() -> finishActivityFromPiP = false, 200);
    }

    /**
     * Hides the controls of the media player, unless in picture-in-picture mode.
     */
    protected void hideMediaPlayerControls() {
        // Skipped when the activity is obsolete or in picture-in-picture mode.
        if (!ContextUtil.isObsolete(getActivity()) && !Compat.isInPictureInPictureMode(getActivity())) {
            // Hide the controls overlay
            getMediaPlayerFacade().setControlsOverlayVisible(false, true/* animated */);
        }
    }

    /**
     * Shows a yes/no dialog with a "remember" checkbox; cancelling disables background playback
     * without persisting, and both buttons persist only when the checkbox is ticked.
     */
    protected void onShowBackgroundPlaybackDialog() {
        if (ContextUtil.isObsolete(getContext())) return;

        // One-element arrays let the lambdas read and write the checkbox value; the multi-choice
        // listener updates listValues[0].
        String[] listItems = new String[1];
        final boolean[] listValues = new boolean[1];
        listItems[0] = ContextUtil.getResourceHelper(getContext()).getString(R.string.media_player_background_playback_check_remember);
        listValues[0] = false;

        new AlertDialog.Builder(getContext())
                .setTitle(R.string.media_player_background_playback_text)
                .setCancelable(true)
                .setOnCancelListener(dialogInterface -> setBackgroundPlaybackEnabled(false, false))
                .setNegativeButton(R.string.media_player_background_playback_btn_no, (dialogInterface, index) -> setBackgroundPlaybackEnabled(false, listValues[0]))
                .setPositiveButton(R.string.media_player_background_playback_btn_yes, (dialogInterface, index) -> setBackgroundPlaybackEnabled(true, listValues[0]))
                .setMultiChoiceItems(listItems, listValues, (dialogInterface, index, isChecked) -> listValues[index] = isChecked)
                .create()
                .show();
    }

    private void showBackgroundPlaybackDialogOnce() {
        // Legacy mode never reads the stored choice and never shows the dialog.
        if (Srf.Configuration.isPlayerLegacyBehaviorEnabled()) {
            return;
        }

        // The stored flag defaults to the current isBackgroundPlaybackEnabled() result; a null
        // result becomes false through Boolean.TRUE.equals.
        Srf.Configuration.getPreferenceStore().receive("BackgroundPlaybackEnabled", Boolean.class, isBackgroundPlaybackEnabled())
                .then(aBoolean -> {
                    // Apply the remembered choice
                    backgroundPlaybackEnabled = Boolean.TRUE.equals(aBoolean);

                    // The second lookup defaults to backgroundPlaybackDialogEnabled, which is true
                    // until the user has answered in this fragment.
                    Srf.Configuration.getPreferenceStore().receive("DialogBackgroundPlaybackEnabled", Boolean.class, backgroundPlaybackDialogEnabled)
                            .then(dialogEnabled -> {
                                if (dialogEnabled) {
                                    // The dialog appears 800 ms later, through the same handler as
                                    // the other delayed callbacks.
                                    handler.postDelayed(this::onShowBackgroundPlaybackDialog, 800);
                                }
                            });
                });
    }

    public boolean isBackgroundPlaybackEnabled() {
        // Without a facade the URN is null, so legacy mode reports false.
        Urn mediaUrn = getMediaPlayerFacade() != null ? getMediaPlayerFacade().getMediaUrn() : null;

        // In legacy mode only audio URNs play in the background; otherwise the user's choice
        // decides.
        if (Srf.Configuration.isPlayerLegacyBehaviorEnabled()) {
            return mediaUrn != null && mediaUrn.isAudio();
        } else {
            return backgroundPlaybackEnabled;
        }
    }

    public void setBackgroundPlaybackEnabled(boolean enabled, boolean persist) {
        backgroundPlaybackEnabled = enabled;
        // Any answer clears the field, so this fragment never shows the dialog again; a new
        // instance starts with true again.
        backgroundPlaybackDialogEnabled = false;

        // With persist both the choice and a disabled dialog flag are stored, so later lookups
        // skip the dialog.
        if (persist) {
            Srf.Configuration.getPreferenceStore().put("BackgroundPlaybackEnabled", enabled);
            Srf.Configuration.getPreferenceStore().put("DialogBackgroundPlaybackEnabled", backgroundPlaybackDialogEnabled);
        } else {
            // Without persist both keys are written as null instead of the choice.
            Srf.Configuration.getPreferenceStore().put("BackgroundPlaybackEnabled", null);
            Srf.Configuration.getPreferenceStore().put("DialogBackgroundPlaybackEnabled", null);
        }
    }

    /**
     * Instantiates the named class through its no-argument constructor; Class.forName and
     * newInstance exceptions go through Functions.checkedException. A null name yields
     * ViewDelegateDefault.
     */
    private ViewDelegate createViewDelegate(String viewDelegateClass) {
        ViewDelegate viewDelegate;
        if (viewDelegateClass != null) {
            Class<?> viewDelegateClazz = Functions.checkedException(() -> Class.forName(viewDelegateClass));
            viewDelegate = Functions.checkedException(() -> (ViewDelegate) viewDelegateClazz.newInstance());
        } else {
            viewDelegate = new ViewDelegateDefault();
        }
        return viewDelegate;
    }

    /**
     * Data object describing the media to play and where to start playback.
     */
    public static class MediaPlayerDto implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * The only field isValid checks.
         */
        private Urn urn;
        /**
         * -1 when the Bundle or Intent has no start position.
         */
        private long position;
        /**
         * Set only by the facade snapshot or the setter, so it stays 0 for dtos read from a Bundle
         * or Intent; onStart compares it with 1.
         */
        private int playerState;
        private String thumbUrl;
        private boolean currentChapterOnly;
        private Rational aspectRatio;
        private boolean autoplay;

        public MediaPlayerDto() {}

        /**
         * Reads the same keys as the Intent constructor but never looks at deeplink data.
         */
        public MediaPlayerDto(Bundle data) {
            position = data.getLong("ch.srf.android.media.START_POSITION", -1L);
            thumbUrl = data.getString("ch.srf.android.media.THUMB_URL");
            currentChapterOnly = data.getBoolean("ch.srf.android.media.CURRENT_CHAPTER_ONLY", false);
            autoplay = data.getBoolean("ch.srf.android.media.AUTOPLAY", true);

            String urn = data.getString("ch.srf.android.media.URN");
            // A missing URN string leaves urn null, which makes the dto invalid.
            this.urn = urn != null ? Urn.parse(urn) : null;
            aspectRatio = (Rational) data.getSerializable("ch.srf.android.media.ASPECT_RATIO");
        }

        public MediaPlayerDto(Intent intent) {
            // Deeplink data is converted to a Media schema object first; a non-null result sets
            // the URN.
            if (intent.getData() != null) {
                Media media = Functions.uncheckedException(
                        () -> (Media) Deeplink.toSchemaObject(intent.getData()));
                if (media != null) {
                    this.urn = Urn.parse(media.getUrn());
                }
            }

            // An explicit URN extra takes precedence over the deeplink
            String urn = intent.getStringExtra("ch.srf.android.media.URN");
            // Parsed after the deeplink, so an explicit extra overwrites it.
            if (urn != null) {
                this.urn = Urn.parse(urn);
            }
            this.position = intent.getLongExtra("ch.srf.android.media.START_POSITION", -1L);
            this.thumbUrl = intent.getStringExtra("ch.srf.android.media.THUMB_URL");
            this.currentChapterOnly = intent.getBooleanExtra("ch.srf.android.media.CURRENT_CHAPTER_ONLY", false);
            this.autoplay = intent.getBooleanExtra("ch.srf.android.media.AUTOPLAY", true);

            this.aspectRatio = (Rational) intent.getSerializableExtra("ch.srf.android.media.ASPECT_RATIO");
        }

        /**
         * Snapshot used by onStop; the aspect ratio stays null and autoplay is forced true.
         */
        public MediaPlayerDto(MediaPlayerFacade<?> mediaPlayerFacade) {
            this.position = mediaPlayerFacade.getCurrentPosition();
            this.playerState = mediaPlayerFacade.getState();
            this.currentChapterOnly = mediaPlayerFacade.isPlayCurrentChapterOnly();

            this.autoplay = true;

            // The URN of the loaded media info wins; before any info is loaded the facade's
            // requested URN is used.
            if (mediaPlayerFacade.getMediaInfo() != null) {
                this.urn = Urn.parse(mediaPlayerFacade.getMediaInfo().getUrn());
            } else {
                this.urn = mediaPlayerFacade.getMediaUrn();
            }

            MediaInfo info = mediaPlayerFacade.getMediaInfo();
            // The thumbnail comes only from loaded media info.
            if (info != null) {
                thumbUrl = info.getImageUrl();
            }
        }

        public boolean isCurrentChapterOnly() {
            return currentChapterOnly;
        }

        public Urn getUrn() {
            return urn;
        }

        public long getPosition() {
            return position;
        }

        public void setPosition(long position) {
            this.position = position;
        }

        public int getPlayerState() {
            return playerState;
        }

        public void setPlayerState(int playerState) {
            this.playerState = playerState;
        }

        /**
         * A dto is valid exactly when it has a URN, whatever its other fields hold.
         */
        public boolean isValid() {
            return urn != null;
        }

        public boolean isAutoplay() {
            return autoplay;
        }

        @Override
        public String toString() {
            // Lists only the URN, position and thumbnail.
            return getClass().getSimpleName() + "[urn: " + urn + ", position: " + position + ", thumb: " + thumbUrl + "]";
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so equal dtos hash alike.
            return Objects.hash(getUrn(), isCurrentChapterOnly());
        }

        @Override
        public boolean equals(Object another) {
            if (another == this) {
                return true;
            }

            if (another == null) {
                return false;
            }

            // Requires exactly the same class, so subclass instances never equal a MediaPlayerDto.
            if (another.getClass() != getClass()) {
                return false;
            }

            MediaPlayerDto otherMediaPlayerDto = (MediaPlayerDto) another;

            // Position, state, thumbnail, aspect ratio and autoplay are ignored; init and
            // updateView rely on this to skip reloading the same media.
            return Objects.equals(getUrn(), otherMediaPlayerDto.getUrn())
                    && Objects.equals(isCurrentChapterOnly(), otherMediaPlayerDto.isCurrentChapterOnly());
        }
    }
}
