/*
 * Drives the view side of a media player fragment: it picks a player layout, inflates it, finds
 * the standard child views and lets subclasses add detail views and bind media data. The fragment
 * calls onCreateView first; onConfigurationChanged then rewires the toolbar back, share, cast and
 * picture-in-picture actions whenever the activity instance changes, and switches between
 * full-screen landscape and portrait when the orientation changes. onMediaPlayerFacadeCreated
 * stores the facade, hands it the progress and fallback views and a listener, and starts playback
 * or preparation. onBind passes media data to the subclass and to the share action, and the
 * picture-in-picture callbacks show and fade a content overlay.
 */
package ch.srf.android.media.fragment.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import ch.srf.android.R;
import ch.srf.android.Srf;
import ch.srf.android.component.anim.AnimatorCommand;
import ch.srf.android.component.helper.ViewBindingHelper;
import ch.srf.android.core.action.Action;
import ch.srf.android.core.action.ActionManager;
import ch.srf.android.core.action.impl.BackAdapter;
import ch.srf.android.core.action.impl.ShareAdapter;
import ch.srf.android.core.defer.DeferFactory;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.Compat;
import ch.srf.android.media.action.CastAdapter;
import ch.srf.android.media.action.PipAdapter;
import ch.srf.android.media.entity.MediaInfo;
import ch.srf.android.media.facade.MediaPlayerFacade;
import ch.srf.android.media.facade.MediaPlayerFacadeListenerMulticaster;
import ch.srf.android.media.fragment.MediaPlayerFragment;
import ch.srf.android.media.helper.CastHelper;
import ch.srf.android.media.layout.OnGestureSupport;
import ch.srf.android.media.layout.SystemBarGestureListener;
import ch.srf.android.media.pip.PictureInPictureController;
import ch.srf.android.media.util.Urn;
import ch.srg.srgmediaplayer.fragment.SRGLetterbox;

public abstract class AbstractViewDelegate implements ViewDelegate, PictureInPictureController.OnChangedListener {

    public static final int MODE_SCROLLABLE = 2;
    public static final int MODE_PLAYER_FIXED = 1;
    public static final int MODE_PLAYER_HEADLESS = 3;

    /**
     * Fade-out length in milliseconds for the content overlay, passed to the view animator when
     * picture-in-picture begins.
     */
    private final int OVERLAY_FADE_OUT_DURATION = 300;

    /**
     * Created once in the constructor and handed to the subclass on every onBind and onUnbind, so
     * both calls share the same helper.
     */
    private ViewBindingHelper viewBindingHelper;

    /**
     * Null until the first onConfigurationChanged stores the fragment's activity here; the share
     * action and CastHelper are built from this value.
     */
    private Context context;
    private boolean autoplay;
    private int layoutResId;

    /**
     * Set in onContextChanged only when a cast button and an ActionManager exist, and bound again
     * to the facade once it is created.
     */
    private Action<MediaPlayerFacade<?>, View> castAction;
    /**
     * Created with no target; each onBind gives it a MediaShareable for the current media.
     */
    private Action<ShareAdapter.Shareable, Object> shareAction;

    private MediaPlayerFacade<?> mediaPlayerFacade;

    // Backgrounds for portrait and landscape mode
    private Drawable portraitBackground;
    /**
     * The portrait background is taken from the inflated root view so it can be restored; the
     * landscape background is always solid black.
     */
    private Drawable landscapeBackground;

    // Orientation flags
    private int orientation;
    /**
     * The orientation field holds the last orientation the layout was adjusted for; it starts at 0
     * and is compared on every configuration change. statusBarColor is read in onCreateView and is
     * used both to restore the bar and to derive the translucent landscape colour.
     */
    private int statusBarColor;

    // Gesture detection support in full screen landscape mode
    private GestureDetector.OnGestureListener onGestureListener;

    // Common view fields
    private ViewGroup mediaPlayerContainer;
    private ViewGroup infoContainer;

    private View itemView;
    private View mediaPlayerLetterbox;

    private View fallback;			// Optional
    /**
     * Overlay that covers the content while picture-in-picture starts; may be null if the layout
     * lacks it, in which case show and hide calls do nothing.
     */
    private View hideContentOverlayView;

    private Toolbar toolbar;		// Optional
    private View toolbarButtonLeft;	// Optional
    private View toolbarButtonRight;// Optional
    private View toolbarButtonCast;	// Optional
    private View toolbarButtonPip;	// Optional
    private ProgressBar collapsedProgress;

    private NestedScrollView nestedScrollView; // Optional

    /**
     * Stays 0 unless the toolbar background is a ColorDrawable; while it is 0, portrait mode
     * leaves the toolbar colour untouched.
     */
    private int toolbarBackgroundColor;

    public AbstractViewDelegate(int viewMode, boolean autoplay) {
        if (viewMode == MODE_SCROLLABLE) {
            this.layoutResId = R.layout.srflib_fragment_media_player_scrollable;
            // Requesting MODE_SCROLLABLE always throws, so only the headless and fixed layouts can
            // be built; any value other than 2 or 3 falls back to the fixed layout.
            throw new UnsupportedOperationException("currently not supported - make a feature request if needed");
        } else if (viewMode == MODE_PLAYER_HEADLESS) {
            this.layoutResId = R.layout.srflib_fragment_media_player_headless;
        } else {
            this.layoutResId = R.layout.srflib_fragment_media_player_fixed;
        }
        this.viewBindingHelper = new ViewBindingHelper();

        this.autoplay = autoplay;

        landscapeBackground = new ColorDrawable(Color.BLACK);
    }

    @Override
    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public boolean isAutoplay() {
        return autoplay;
    }

    @Override
    public boolean isAllowUserOrientation() {
        return true;
    }

    @Override
    public View onCreateView(MediaPlayerFragment fragment) {
        statusBarColor = Compat.getStatusBarColor(fragment.getActivity());
        onGestureListener = new SystemBarGestureListener(fragment.getActivity());

        Activity activity = fragment.getActivity();
        Bundle arguments = fragment.getArguments();
        // With no fragment arguments, the hosting activity's intent extras stand in for them, so
        // detail inflation still sees the launch parameters.
        if (arguments == null && activity != null && activity.getIntent() != null) {
            arguments = activity.getIntent().getExtras();
        }
        View view = inflate(fragment.getActivity(), fragment.getLayoutInflater(), arguments);
        // itemView is assigned inside inflate, so this listener can only be attached after
        // inflation.
        itemView.setOnSystemUiVisibilityChangeListener(fragment);
        // The original toolbar colour is captured here, before any landscape switch overwrites it
        // with the translucent colour.
        if (toolbar != null && toolbar.getBackground() instanceof ColorDrawable) {
            toolbarBackgroundColor = ((ColorDrawable) toolbar.getBackground()).getColor();
        }
        return view;
    }

    @Override
    public final void onBind(MediaInfo mediaInfo) {
        this.onBind(mediaInfo, viewBindingHelper);
        // Without media info the share action is not rebound and keeps whatever shareable it had
        // before.
        if (shareAction != null && mediaInfo != null) {
            shareAction.bind(new MediaShareable(mediaInfo));
        }
    }

    @Override
    public void onUnbind() {
        this.onUnbind(viewBindingHelper);
    }

    @Override
    public void onError(MediaInfo mediaInfo, Error error) {
        if (LogHelper.isEnabled(LogHelper.ERROR)) {
            LogHelper.log(this, LogHelper.ERROR, "error playing media: {0}, error: {1}", mediaInfo, error);
        }
    }

    @Override
    public void onMediaPlayerFacadeCreated(MediaPlayerFacade<?> mediaPlayerFacade) {
        this.mediaPlayerFacade = mediaPlayerFacade;

        // Progress bar for collapsed screen
        mediaPlayerFacade.bind(23, collapsedProgress);
        mediaPlayerFacade.bind(24, fallback);

        // Listener for handling player events
        MediaPlayerFacade.Listener listener = onCreateMediaPlayerFacadeListener(itemView);
        if (listener != null) {
            // The multicaster forwards events both to the new listener and to the one the facade
            // already had; a null listener leaves the existing one in place.
            mediaPlayerFacade.setListener(new MediaPlayerFacadeListenerMulticaster(listener, mediaPlayerFacade.getListener()));
        }

        if (autoplay) {
            mediaPlayerFacade.play();
        } else {
            mediaPlayerFacade.prepare();
        }

        // The cast action may have been created before the facade existed, bound to null, so it is
        // bound again here to the real facade.
        if (castAction != null) {
            castAction.bind(mediaPlayerFacade);
        }
    }

    @Override
    public void onConfigurationChanged(MediaPlayerFragment fragment, Intent pictureInPictureIntent) {
        FragmentActivity activity = fragment.getActivity();
        if(activity == null) {
            return;
        }

        // The first call always counts as a change because context is still null, so the toolbar
        // actions are wired on the first configuration pass and again for each new activity
        // instance.
        if (!activity.equals(context)) {
            context = activity;
            onContextChanged(fragment);
        }

        // Returns early when the orientation is unchanged, so the layout is only adjusted once per
        // orientation switch; a new activity in the same orientation gets new actions but no
        // re-layout.
        if (AppUtil.getScreenOrientation(context) == orientation) {
            return;
        }
        orientation = AppUtil.getScreenOrientation(context);
        boolean isLandscape = AppUtil.isOrientationLandscape(context);
        adjustViewToScreenOrientation(fragment, isLandscape);
    }

    /**
     * Requires the fragment's media player facade to exist already, because both branches set the
     * letterbox integration mode through it.
     */
    protected void adjustViewToScreenOrientation(MediaPlayerFragment fragment, boolean isLandscape) {
        FragmentActivity activity = fragment.getActivity();
        if(activity == null) {
            return;
        }

        if (isLandscape) {
            // Make video container full screen
            itemView.setBackground(landscapeBackground);
            // Setup the letterbox for full screen
            fragment.getMediaPlayerFacade().getComponent().setIntegrationMode(SRGLetterbox.IntegrationMode.FILL);

            // Keeps the status bar's RGB but sets alpha to 80 of 255; for example, 0xFF3366CC
            // becomes 0x503366CC, which is then used for the translucent system UI and the
            // toolbar.
            int statusBarActionColor = Color.argb(80, Color.red(statusBarColor), Color.green(statusBarColor), Color.blue(statusBarColor));
            AppUtil.hideSystemUI(activity);
            AppUtil.hideActionBar(activity);
            AppUtil.setTranslucentSystemUI(activity, statusBarActionColor);

            if (infoContainer != null) {
                infoContainer.setVisibility(View.GONE);
            }

            // In landscape the gesture listener from onCreateView is attached to whichever of the
            // root and the scroll view support OnGestureSupport; the portrait branch detaches it
            // by passing null.
            if (itemView instanceof OnGestureSupport) {
                ((OnGestureSupport) itemView).setOnGestureListener(onGestureListener);
            }
            if (nestedScrollView instanceof OnGestureSupport) {
                ((OnGestureSupport) nestedScrollView).setOnGestureListener(onGestureListener);
            }

            if (fallback != null) {
                // The fallback's layout params are cast to RelativeLayout params, so the fallback
                // must sit directly in a RelativeLayout. Landscape centres it, and portrait
                // removes the rule again.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fallback.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                fallback.setLayoutParams(layoutParams);
            }
            if (toolbar != null) {
                toolbar.setBackgroundColor(statusBarActionColor);
            }
        } else {
            // Make video container portrait mode
            itemView.setBackground(portraitBackground);
            // Setup the letterbox for FILL_WIDTH
            fragment.getMediaPlayerFacade().getComponent().setIntegrationMode(SRGLetterbox.IntegrationMode.FILL_WIDTH);

            AppUtil.showSystemUI(activity);
            AppUtil.showActionBar(activity);
            AppUtil.unsetTranslucentSystemUI(activity, statusBarColor);

            if (infoContainer != null) {
                infoContainer.setVisibility(View.VISIBLE);
            }

            if (itemView instanceof OnGestureSupport) {
                ((OnGestureSupport) itemView).setOnGestureListener(null);
            }
            if (nestedScrollView instanceof OnGestureSupport) {
                ((OnGestureSupport) nestedScrollView).setOnGestureListener(null);
            }
            if (fallback != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fallback.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                fallback.setLayoutParams(layoutParams);
            }
            // Portrait restores the captured toolbar colour only when one was recorded, otherwise
            // the landscape colour stays.
            if (toolbar != null && toolbarBackgroundColor != 0) {
                toolbar.setBackgroundColor(toolbarBackgroundColor);
            }
        }

        // Invalidate and requestLayout make the letterbox redraw and re-measure with the
        // integration mode just set.
        if (mediaPlayerLetterbox != null) {
            mediaPlayerLetterbox.invalidate();
            mediaPlayerLetterbox.requestLayout();
        }
    }

    /**
     * Called on each new activity: it installs a visible toolbar as the support action bar with
     * the home and up indicators off, then creates one action per toolbar button found.
     */
    protected void onContextChanged(MediaPlayerFragment fragment) {
        // Android support action bar configuration
        if (this.toolbar != null && toolbar.getVisibility() != View.GONE) {
            Compat.setSupportActionBar(fragment.getActivity(), toolbar);
            ActionBar supportActionBar = Compat.getSupportActionBar(fragment.getActivity());
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(false);
                supportActionBar.setDisplayShowHomeEnabled(false);
            }
        }

        // Toolbar actions
        // Back button
        if (toolbarButtonLeft != null && fragment.getActionManager() != null) {
            createToolbarActionBack(toolbarButtonLeft, fragment.getActionManager(), fragment);
        }
        // Share button
        if (toolbarButtonRight != null && fragment.getActionManager() != null) {
            this.shareAction = createToolbarActionShare(toolbarButtonRight, fragment.getActionManager(), fragment);
        }
        // Cast button
        if (toolbarButtonCast != null && fragment.getActionManager() != null) {
            this.castAction = createToolbarActionCast(toolbarButtonCast, fragment.getActionManager(), fragment);
        }
        // Pip button
        if (toolbarButtonPip != null) {
            PictureInPictureController controller = fragment.getPictureInPictureController();
            if (controller != null && controller.isPictureInPictureAvailable() && fragment.getActionManager() != null) {
                createToolbarActionPip(toolbarButtonPip, fragment.getActionManager(), fragment);
                toolbarButtonPip.setVisibility(View.VISIBLE);
            } else {
                toolbarButtonPip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onChromecastChanged(boolean state) {
        if (toolbarButtonPip != null) {
            // No Pip if a Chromecast is connected
            toolbarButtonPip.setEnabled(!state);
        }
    }

    protected View inflate(Context context, LayoutInflater inflater, Bundle arguments) {
        // Inflating with no parent means the root's layout_ attributes are not applied. The root
        // must contain a view with id media_player_layout, because its background is read right
        // away.
        View view = inflater.inflate(layoutResId, null);
        this.itemView = view.findViewById(R.id.media_player_layout);
        this.portraitBackground = this.itemView.getBackground();

        // validateView has to run before the detail inflation below, since it assigns
        // infoContainer and mediaPlayerContainer.
        validateView();

        // This local reuses the name of the itemView field but only holds the detail views being
        // added.
        View itemView;

        itemView = inflateDetails(infoContainer, context, inflater, arguments);
        if (itemView != null) {
            // A non-null details view requires the layout to have a detail container, because it
            // is added without a null check.
            infoContainer.addView(itemView);
        }

        itemView = inflateDetailsHeader(mediaPlayerContainer, context, inflater, arguments);
        if (itemView != null) {
            // The header is inserted at child index 2, so the player container must already have
            // at least two children or addView throws IndexOutOfBoundsException.
            mediaPlayerContainer.addView(itemView, 2);
        }

        return view;
    }

    /**
     * Looks up every standard view by id under the root; any view the layout lacks ends up null.
     * The toolbar buttons are searched only inside the toolbar, so without a toolbar all four are
     * null.
     */
    protected void validateView() {
        toolbar = this.itemView.findViewById(R.id.toolbar);

        if (toolbar != null) {
            toolbarButtonLeft = toolbar.findViewById(R.id.toolbar_btn_left);
            toolbarButtonRight = toolbar.findViewById(R.id.toolbar_btn_right);
            toolbarButtonCast = toolbar.findViewById(R.id.toolbar_btn_cast);
            toolbarButtonPip = toolbar.findViewById(R.id.toolbar_btn_pip);
        } else {
            toolbarButtonLeft = toolbarButtonRight = toolbarButtonCast = toolbarButtonPip = null;
        }

        collapsedProgress = itemView.findViewById(R.id.media_player_seek_collapsed);
        fallback = itemView.findViewById(R.id.media_player_fallback);
        mediaPlayerContainer = itemView.findViewById(R.id.media_player_container);
        infoContainer = itemView.findViewById(R.id.media_player_detail_container);
        nestedScrollView = itemView.findViewById(R.id.media_player_nested_scroll_view);
        mediaPlayerLetterbox = itemView.findViewById(R.id.media_player_letterbox);
        hideContentOverlayView = itemView.findViewById(R.id.media_player_overlay);
    }

    /**
     * Bind the view to the action back
     */
    protected Action<Object, Object> createToolbarActionBack(View view, ActionManager actionManager, MediaPlayerFragment fragment) {
        // The back action has no target object; it fires on the view's onClick and is registered
        // with the ActionManager.
        return new BackAdapter(fragment.getActivity())
                .bind(null)
                .to(view)
                .with("onClick")
                .into(actionManager);
    }

    /**
     * Bind the view to the action share
     */
    protected Action<ShareAdapter.Shareable, Object> createToolbarActionShare(View view, ActionManager actionManager, MediaPlayerFragment fragment) {
        // Built from the context field, not from the fragment, and bound to null; the real
        // shareable arrives later through onBind.
        return new ShareAdapter(context)
                .title(R.string.mediaplayer_action_share_title)
                .subject(R.string.mediaplayer_action_share_subject)
                .template(R.string.mediaplayer_action_share_template)
                .bind(null)
                .to(view)
                .with("onClick")
                .into(actionManager);
    }

    /**
     * Bind the view to the action Chromecast
     */
    protected Action<MediaPlayerFacade<?>, View> createToolbarActionCast(View view, ActionManager actionManager, MediaPlayerFragment fragment) {
        // mediaPlayerFacade can still be null here when the context changes before the facade is
        // created; onMediaPlayerFacadeCreated rebinds the action in that case.
        Action<MediaPlayerFacade<?>, View> action = new CastAdapter()
                .bind(mediaPlayerFacade)
                .to(view)
                .with("onClick")
                .into(actionManager);

        CastHelper castHelper = new CastHelper(context);
        // CastHelper prepares the same view as a media route button, in addition to the click
        // action.
        castHelper.setupMediaRouteButton(view);

        return action;
    }

    /**
     * Bind the view to the action Picture In Picture
     */
    protected Action<PictureInPictureController, View> createToolbarActionPip(View view, ActionManager actionManager, MediaPlayerFragment fragment) {
        // The first callback shows the overlay before the mode switch and returns DeferFactory's
        // dummy result. The second waits 1200 ms, then hides the overlay at once, without a fade,
        // and re-lays out the root. This hides the overlay even if onEnterPictureInPicture never
        // fades it.
        PipAdapter deferAction = new PipAdapter(
                () -> {
                    // Show the overlay covering the content
                    setContentOverlayVisible(true);
                    return DeferFactory.getInstance().dummy();
                },
                result -> {
                    // Wait 1200ms in order to enter Picture-in-picture mode.
                    DeferFactory.getInstance().timeout(1200).then(e -> {
                        // Hide the overlay again and refresh the layout.
                        hideContentOverlayView.setVisibility(View.GONE);
                        itemView.invalidate();
                        itemView.requestLayout();
                    });
                });

        return deferAction.bind(fragment.getPictureInPictureController())
                .to(view)
                .with("onClick")
                .into(actionManager);
    }

    /**
     * Hook for subclasses; the default null means no listener is added and the facade keeps its
     * current one.
     */
    protected MediaPlayerFacade.Listener onCreateMediaPlayerFacadeListener(View view) {
        return null;
    }

    protected Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void onEnterPictureInPicture() {
        // Fade out the content overlay
        setContentOverlayVisible(false);
    }

    @Override
    public void onLeavePictureInPicture() {
        // Nothing to do
    }

    /**
     * Show or hide the overlay that covers the content
     *
     * @param visible true for visible, false for hide
     */
    private void setContentOverlayVisible(boolean visible) {
        if (hideContentOverlayView == null) {
            return;
        }
        // When showing, alpha is reset to 1 because an earlier fade leaves the overlay at 0. When
        // hiding, alpha is animated to 0 over 300 ms, and only then does the AnimatorCommand
        // callback set it GONE and re-lay out the root.
        if (visible) {
            hideContentOverlayView.setAlpha(1f);
            hideContentOverlayView.setVisibility(View.VISIBLE);
        } else {
            hideContentOverlayView.animate()
                    .alpha(0f)
                    .setDuration(OVERLAY_FADE_OUT_DURATION)
                    .setListener(new AnimatorCommand(hideContentOverlayView, animatedView -> {
                        animatedView.setVisibility(View.GONE);
                        itemView.invalidate();
                        itemView.requestLayout();
                    }));
        }
    }


    /**
     * Called from the final onBind before the share action is rebound, with the helper created in
     * the constructor.
     */
    protected abstract void onBind(MediaInfo mediaInfo, ViewBindingHelper viewBindingHelper);

    protected abstract void onUnbind(ViewBindingHelper viewBindingHelper);

    /**
     * Any view returned is added to the detail container; returning null adds nothing.
     */
    protected abstract View inflateDetails(ViewGroup parent, Context context, LayoutInflater inflater, Bundle arguments);

    /**
     * Optional header, inserted at index 2 of the player container; the default adds none.
     */
    protected View inflateDetailsHeader(ViewGroup parent, Context context, LayoutInflater inflater, Bundle arguments) {
        return null;
    }

    /**
     * Adapts media info for the share action: the title comes from the media info, and the
     * template arguments are, in order, the title, a URL built from the media identifier and type
     * via Urn, and the configured analytics campaign.
     */
    static class MediaShareable implements ShareAdapter.Shareable {

        private MediaInfo mediaInfo;

        MediaShareable(MediaInfo mediaInfo) {
            this.mediaInfo = mediaInfo;
        }

        @Override
        public String getTitle() {
            return mediaInfo.getTitle();
        }

        @Override
        public Object[] getTemplateArgs() {
            Urn urn = new Urn(mediaInfo.getMediaIdentifier(), mediaInfo.getMediaType());
            return new Object[]{getTitle(), urn.toUrl(), Srf.Configuration.getAnalyticsContext().getCampaign()};
        }

        @Override
        public String getEventName() {
            return "Share";
        }
    }

}
