/*
 * Connects the media player to Cast. It configures and tints the media route button, reports
 * whether a session with a remote media client is active, and moves the playback controls between
 * the embedded letterbox player and a CastControllerFragment. The castControllerFragment field
 * links the two transfer methods: transferControlsFromLetterbox creates it, and
 * transferControlsToLetterbox removes it and leaves it null on every path. When Google Play
 * services are unavailable, an error dialog is shown that the user can suppress through a stored
 * preference.
 */
package ch.srf.android.media.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.app.MediaRouteChooserDialogFragment;
import androidx.mediarouter.app.MediaRouteControllerDialogFragment;
import androidx.mediarouter.app.MediaRouteDialogFactory;

import ch.srf.android.R;
import ch.srf.android.Srf;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.helper.ResourceHelper;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.core.util.Functions;
import ch.srf.android.media.controller.RemoteController;
import ch.srf.android.media.facade.MediaPlayerFacade;
import ch.srf.android.media.facade.MediaPlayerFacadeFragment;
import ch.srf.android.media.facade.MediaPlayerFacadeView;
import ch.srf.android.media.fragment.CastControllerFragment;
import ch.srf.android.media.fragment.MediaPlayerFragment;
import ch.srf.android.media.fragment.cast.CastRouteChooserDialogFragment;
import ch.srf.android.media.fragment.cast.CastRouteControllerDialogFragment;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class CastHelper {
    /**
     * Preference key; once it holds true, handleChromecastNotSupported shows no dialog.
     */
    private static final String SUPPRESS_CHROMECAST_NOT_SUPPORTED = "SuppressChromecastNotSupported";

    private int color;
    private Context context;
    private CastControllerFragment castControllerFragment;

    /**
     * Reads the tint from the MediaPlayer styleable with no attribute set, so it comes from the
     * context's theme, with opaque white 0xFFFFFFFF as the default.
     */
    public CastHelper(Context context) {
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(null,
                R.styleable.MediaPlayer);
        color = a.getColor(R.styleable.MediaPlayer_srfMediaPlayerColor_ButtonCastTint, 0xFFFFFFFF);
        a.recycle();
    }

    /**
     * Active means a current cast session exists and has a remote media client. The lookup is
     * wrapped in Functions.uncheckedException with a description and the Boolean result type.
     */
    public static boolean isCastActive(Context context) {

        Boolean castActive = Functions.uncheckedException(() -> {
            final CastContext clientApi = CastContext.getSharedInstance(context);
            if (clientApi == null) {
                return false;
            }
            final SessionManager sessionManager = clientApi.getSessionManager();
            if (sessionManager == null) {
                return false;
            }
            CastSession session = sessionManager.getCurrentCastSession();
            return session != null && session.getRemoteMediaClient() != null;
        }, "check for active chrome cast session", Boolean.class);

        return castActive;
    }

    /**
     * Configures only MediaRouteButton views, after Google Play services report SUCCESS. Any
     * exception during setup is logged and handled as SERVICE_INVALID, so the user sees the same
     * not-supported dialog.
     */
    public void setupMediaRouteButton(View castButtonContainer) {
        if (!(castButtonContainer instanceof MediaRouteButton)) {
            return;
        }
        int availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (availability != ConnectionResult.SUCCESS) {
            handleChromecastNotSupported(availability);
            return;
        }
        try {
            MediaRouteButton button = (MediaRouteButton) castButtonContainer;
            button.setDialogFactory(new CastDialogFactory());

            CastButtonFactory.setUpMediaRouteButton(context, button);
            setTintColor(button, color);
            ((MediaRouteButton) castButtonContainer).jumpDrawablesToCurrentState();
        } catch (Exception ex) {
            LogHelper.log(this, LogHelper.ERROR, "setup media route button", ex);
            handleChromecastNotSupported(ConnectionResult.SERVICE_INVALID);
        }
    }

    /**
     * Reads the suppress flag asynchronously, defaulting to false. The context is cast to Activity
     * here, so this path needs the helper built with an Activity. The neutral button stores the
     * flag, and after showing, the app name in the message is replaced by the cast label; if there
     * is no message view, a title is set instead.
     */
    private void handleChromecastNotSupported(int resultCode) {
        Srf.Configuration.getPreferenceStore().receive(SUPPRESS_CHROMECAST_NOT_SUPPORTED, Boolean.class, false)
                .then(suppress -> {
                    if (suppress) return;

                    ResourceHelper res = ContextUtil.getResourceHelper(context);
                    AlertDialog alertDialog = (AlertDialog) GoogleApiAvailability.getInstance().getErrorDialog((Activity) context, resultCode, 9000);
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL,
                            res.getString(R.string.media_player_cast_errordialog_suppress),
                            (dialog, which) -> Srf.Configuration.getPreferenceStore().put(SUPPRESS_CHROMECAST_NOT_SUPPORTED, true));
                    alertDialog.show();
                    TextView messageView = (TextView) alertDialog.findViewById(android.R.id.message);
                    if (messageView != null) {
                        messageView.setText(String.valueOf(messageView.getText()).replace(Srf.Configuration.getAppName(), res.getString(R.string.chromecast_label)));
                    } else {
                        alertDialog.setTitle(R.string.error_cast_googleplayservices);
                    }
                });
    }

    /**
     * Hides the controls through alpha rather than visibility, so any value other than VISIBLE
     * leaves them laid out but transparent.
     */
    private void setLetterboxControlsVisibility(View linkView, int visibility) {
        if (linkView == null) {
            LogHelper.log(this, LogHelper.WARN, "try to set letterbox controls visibility on a null object");
            return;
        }
        View controlsView = linkView.findViewById(ch.srg.srgmediaplayer.fragment.R.id.srg_media_control);
        if (controlsView != null) {
            if (visibility == View.VISIBLE) {
                controlsView.setAlpha(1.0f);
            } else {
                controlsView.setAlpha(0.0f);
            }
        }
    }

    /**
     * Pauses at once and creates the controller fragment, then adds it over
     * R.id.media_player_fragment once the context is in the foreground. The null check inside the
     * task matters because transferControlsToLetterbox may clear the field before the deferred
     * task runs, and then nothing is added.
     */
    public void transferControlsFromLetterbox(MediaPlayerFacadeFragment mediaPlayerFragment, RemoteController remoteController) {
        if (ContextUtil.isObsolete(mediaPlayerFragment.getContext())) {
            LogHelper.log(this, LogHelper.WARN, "cannot transfer controls in obsolete context");
            return;
        }

        // Pause the stream before hiding it
        mediaPlayerFragment.pause();

        castControllerFragment = CastControllerFragment.newInstance(remoteController);

        ContextUtil.runInForeground(mediaPlayerFragment.getContext(), () -> {
            if (castControllerFragment == null) {
                return;
            }
            // Additional pause if stopped meanwhile
            mediaPlayerFragment.pause();

            ((AppCompatActivity) mediaPlayerFragment.getContext()).getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.media_player_fragment, castControllerFragment, "CastControllerFragment")
                    .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                    .commit();

            setLetterboxControlsVisibility(mediaPlayerFragment.getComponent().getView(), View.GONE);
        });
    }

    /**
     * Both early returns leave castControllerFragment null, and an unadded fragment is simply
     * dropped.
     */
    public void transferControlsToLetterbox(MediaPlayerFacadeFragment mediaPlayerFragment) {
        if (castControllerFragment == null) {
            // if we don't have any cast controller fragment registered
            LogHelper.log(this, LogHelper.WARN, "try to transfer controls from a non-existing cast fragment");
            return;
        } else if (!castControllerFragment.isAdded()) {
            // or if the one we have registered is not added anymore
            castControllerFragment = null;
            LogHelper.log(this, LogHelper.WARN, "try to transfer controls from a non-added cast fragment");
            return;
        }

        if (!ContextUtil.isObsolete(mediaPlayerFragment.getContext())) {
            AppCompatActivity activity = (AppCompatActivity) mediaPlayerFragment.getContext();
            // Commits the removal only in the foreground. Otherwise, or when the commit throws,
            // the fragment is flagged through setDisposeOnResume(true) instead. The letterbox
            // controls are made visible again in every branch except the obsolete-context one.
            if (ContextUtil.isForeground(activity)) {
                try {
                    activity.getSupportFragmentManager()
                            .beginTransaction()
                            .remove(castControllerFragment)
                            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                            .commit();
                } catch (Exception ex) {
                    LogHelper.log(this, LogHelper.WARN, "try to remove cast controller fragment", ex);
                    castControllerFragment.setDisposeOnResume(true);
                }
            } else {
                castControllerFragment.setDisposeOnResume(true);
            }
            setLetterboxControlsVisibility(mediaPlayerFragment.getComponent().getView(), View.VISIBLE);
        } else {
            LogHelper.log(this, LogHelper.INFO, "skip remove cast controller fragment for obsolete context");
        }
        // Cleared on every path, so a later transferControlsFromLetterbox starts fresh and any
        // pending add task becomes a no-op.
        castControllerFragment = null;
    }

    /**
     * Acts only when the parent is a MediaPlayerFragment: it zeroes the DTO's position and player
     * state, when a DTO exists, and seeks the letterbox player back to 0.
     */
    public void onMediaHasEnded(MediaPlayerFacadeFragment mediaPlayerFragment) {
        Fragment parentFragment = mediaPlayerFragment.getComponent().getParentFragment();
        if (parentFragment instanceof MediaPlayerFragment) {
            MediaPlayerFragment parentPlayerFragment = (MediaPlayerFragment) parentFragment;
            if (parentPlayerFragment.getDto() != null) {
                parentPlayerFragment.getDto().setPosition(0);
                parentPlayerFragment.getDto().setPlayerState(0);
            }
            mediaPlayerFragment.getComponent().getLetterboxController().seekTo(0);
        }
    }

    /**
     * Returns the DVR flag of the currently playing resource, and false for other facade types or
     * when nothing is playing.
     */
    public boolean isDvr(MediaPlayerFacade mediaPlayerFacade) {
        SRGLetterboxController letterboxController = null;
        if (mediaPlayerFacade instanceof MediaPlayerFacadeFragment) {
            letterboxController = ((MediaPlayerFacadeFragment) mediaPlayerFacade).getComponent().getLetterboxController();
        } else if (mediaPlayerFacade instanceof MediaPlayerFacadeView) {
            letterboxController = ((MediaPlayerFacadeView) mediaPlayerFacade).getComponent().getLetterboxController();
        }
        if (letterboxController != null && letterboxController.getCurrentlyPlayingResource() != null) {
            return letterboxController.getCurrentlyPlayingResource().dvr;
        }
        return false;
    }

    /**
     * Loads the external-route indicator from the MediaRouter theme's default button style, tints
     * it and sets it on the button. The attributes are recycled before the null check, so they are
     * released either way, and a theme without that drawable leaves the button unchanged.
     */
    private void setTintColor(MediaRouteButton btnCast, int color) {
        TypedArray mediaRouteButtonAttrs = new ContextThemeWrapper(context, androidx.mediarouter.R.style.Theme_MediaRouter).obtainStyledAttributes(null, androidx.mediarouter.R.styleable.MediaRouteButton,
                androidx.mediarouter.R.attr.mediaRouteButtonStyle, 0);
        Drawable indicator = mediaRouteButtonAttrs
                .getDrawable(androidx.mediarouter.R.styleable.MediaRouteButton_externalRouteEnabledDrawable);
        mediaRouteButtonAttrs.recycle();
        if (indicator == null) {
            return;
        }
        DrawableCompat.setTint(indicator, color);
        btnCast.setRemoteIndicatorDrawable(indicator);
    }

    /**
     * Makes the route button open this package's cast chooser and controller dialog fragments
     * instead of the library defaults.
     */
    public static class CastDialogFactory extends MediaRouteDialogFactory {

        @Override
        public MediaRouteChooserDialogFragment onCreateChooserDialogFragment() {
            return new CastRouteChooserDialogFragment();
        }

        @Override
        public MediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
            return new CastRouteControllerDialogFragment();
        }

    }
}
