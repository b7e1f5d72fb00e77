/*
 * Switches a media player fragment's view between two modes. In headless playback mode the toolbar
 * is hidden and only floating close, cast and picture-in-picture buttons overlay the video. In
 * no-media mode the letterbox player is hidden and stopped, and the toolbar is shown in its place.
 * onCreate must run first, because it caches the views and builds the inner listener that
 * onContextChanged and the picture-in-picture callbacks use. onContextChanged wires button actions
 * through the AbstractViewDelegate, and setHasMedia switches modes and asks that delegate to
 * revalidate its view.
 */
package ch.srf.android.media.fragment.delegate;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import ch.srf.android.R;
import ch.srf.android.core.util.Compat;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.media.entity.MediaInfo;
import ch.srf.android.media.facade.MediaPlayerFacade;
import ch.srf.android.media.facade.MediaPlayerFacadeListenerAdapter;
import ch.srf.android.media.fragment.MediaPlayerFragment;
import ch.srf.android.media.pip.PictureInPictureController;

import java.util.ArrayList;
import java.util.List;

/**
 * Hide all controls for video only
 */
class HeadlessDelegate implements PictureInPictureController.OnChangedListener {
    /**
     * Gets a top padding equal to the toolbar height while the toolbar is shown, and zero padding
     * once media is present.
     */
    private View headlessContainer;
    /**
     * The toolbar found at creation; unlike currentToolbar it is never cleared, so setHasMedia can
     * bring it back.
     */
    private View toolbar;
    /**
     * The toolbar currently in use: null after setHasMedia(true) has taken it down, and pointed
     * back to toolbar when media is absent.
     */
    private View currentToolbar;
    private View closeButton;
    private View pipButton;
    private View castButton;
    /**
     * Built in onCreate and null before it, so onContextChanged and the picture-in-picture
     * callbacks rely on onCreate having run.
     */
    private HeadlessMediaPlayerListener listener;
    private AbstractViewDelegate viewDelegate;
    /**
     * Starts true, matching the initial headless layout.
     */
    private boolean hasMedia = true;

    HeadlessDelegate(AbstractViewDelegate viewDelegate) {
        this.viewDelegate = viewDelegate;
    }

    /**
     * Returns the view it receives, only caching children, any of which may be missing from the
     * layout and stay null. The listener gets close and cast as controls but keeps the PiP button
     * apart, because it joins the controls only once onContextChanged finds PiP supported.
     */
    View onCreate(View view) {
        // to calculate the top padding
        headlessContainer = view.findViewById(R.id.headless_container);

        // Extract controls buttons here and keep the references
        currentToolbar = toolbar = view.findViewById(R.id.toolbar);
        closeButton = view.findViewById(R.id.media_player_btn_close);
        castButton = view.findViewById(R.id.media_player_btn_cast);
        pipButton = view.findViewById(R.id.toolbar_btn_pip);
        listener = new HeadlessMediaPlayerListener(closeButton, castButton, pipButton);
        return view;
    }

    /**
     * Binds actions to the floating buttons and hides the toolbar while clearing the activity's
     * support action bar. The PiP button is offered only when a controller exists, reports PiP
     * available and the fragment has an action manager. The listener's control list is updated to
     * match, so later display events cannot reveal an unsupported button.
     */
    void onContextChanged(MediaPlayerFragment fragment) {
        if (closeButton != null) {
            viewDelegate.createToolbarActionBack(closeButton, fragment.getActionManager(), fragment);
        }
        if (castButton != null) {
            viewDelegate.createToolbarActionCast(castButton, fragment.getActionManager(), fragment);
        }
        if (currentToolbar != null) {
            currentToolbar.setVisibility(View.GONE);
            Compat.setSupportActionBar(fragment.getActivity(), null);
        }
        if (pipButton != null) {
            PictureInPictureController pipController = fragment.getPictureInPictureController();
            // Hide PiP button if PiP is not available
            if (pipController == null || !pipController.isPictureInPictureAvailable() || fragment.getActionManager() == null) {
                listener.setPiPSupported(false);
                pipButton.setVisibility(View.GONE);
            } else {
                viewDelegate.createToolbarActionPip(pipButton, fragment.getActionManager(), fragment);
                listener.setPiPSupported(true);
                pipButton.setVisibility(View.VISIBLE);
            }
        }
    }

    MediaPlayerFacade.Listener onCreateMediaPlayerFacadeListener(View view) {
        return listener;
    }

    /**
     * validate records whether the layout changed enough to need viewDelegate.validateView at the
     * end. It is set when a shown toolbar is taken down, or when the letterbox view is hidden.
     */
    void setHasMedia(MediaPlayerFragment fragment, boolean hasMedia) {
        this.hasMedia = hasMedia;
        boolean validate = false;
        if (hasMedia) {
            // Runs only while a toolbar is in use, because currentToolbar is nulled here; a second
            // call with true leaves validate false.
            if (currentToolbar != null) {
                currentToolbar.setVisibility(View.GONE);
                Compat.setSupportActionBar(fragment.getActivity(), null);
                currentToolbar = null;
                validate = true;
            }
            if (fragment != null && fragment.getView() != null) {
                View linkView2 = fragment.getView().findViewById(R.id.media_player_letterbox);
                if (linkView2 != null) {
                    linkView2.setVisibility(View.VISIBLE);
                }
            }
            if (closeButton != null) {
                closeButton.setVisibility(View.VISIBLE);
            }
            if (castButton != null) {
                castButton.setVisibility(View.VISIBLE);
            }
            if (pipButton != null) {
                pipButton.setVisibility(View.VISIBLE);
            }
            if (headlessContainer != null) {
                // Deferred with a Handler post on the calling thread's looper, so the reset runs
                // after the current message rather than inline.
                new Handler().post(() -> {
                    headlessContainer.setPadding(0, 0, 0 ,0);
                });
            }
        } else if (fragment != null && fragment.getView() != null) {
            View linkView2 = fragment.getView().findViewById(R.id.media_player_letterbox);
            if (linkView2 != null) {
                validate = true;
                linkView2.setVisibility(View.GONE);

                // In this mode, we manually stop the player
                fragment.getMediaPlayerFacade().stop();
                // Switches back to the cached toolbar, so it can be shown here and installed as
                // the support action bar below.
                currentToolbar = toolbar;

                if (currentToolbar != null) {
                    currentToolbar.setVisibility(View.VISIBLE);
                    if (headlessContainer != null) {
                        new Handler().post(() -> {
                            // The height is read inside the posted task because a toolbar that was
                            // GONE reports zero until it is laid out again. The padding then
                            // pushes the container content below the toolbar.
                            headlessContainer.setPadding(0, toolbar.getHeight(), 0 ,0);
                        });
                    }
                    if (closeButton != null) {
                        // The floating buttons are hidden because the toolbar takes over their
                        // role.
                        closeButton.setVisibility(View.GONE);
                    }
                    if (castButton != null) {
                        castButton.setVisibility(View.GONE);
                    }
                    if (pipButton != null) {
                        pipButton.setVisibility(View.GONE);
                    }
                }
            }
            // The fallback and collapsed seek views are hidden whenever the fragment view exists,
            // even when no letterbox view was found.
            View linkView3 = fragment.getView().findViewById(R.id.media_player_fallback);
            if (linkView3 != null) {
                linkView3.setVisibility(View.GONE);
            }
            View linkView4 = fragment.getView().findViewById(R.id.media_player_seek_collapsed);
            if (linkView4 != null) {
                linkView4.setVisibility(View.GONE);
            }
            if (currentToolbar != null) {
                // The cast requires the R.id.toolbar view to be an androidx Toolbar.
                Compat.setSupportActionBar(fragment.getActivity(), (Toolbar) currentToolbar);
            }
        }
        if (validate) {
            viewDelegate.validateView();
        }
    }

    public boolean hasMedia() {
        return hasMedia;
    }

    // Picture in picture
    @Override
    public void onEnterPictureInPicture() {
        // Lets the listener force the controls hidden on entry, and restore the visibility last
        // requested on leave.
        listener.onPictureInPictureChanged(true);
    }

    @Override
    public void onLeavePictureInPicture() {
        listener.onPictureInPictureChanged(false);
    }

    /**
     * Applies control visibility from facade events to the floating buttons. enabled gates
     * setVisibility: it turns false after stop, error or completion, once the controls have been
     * made visible. Later hide events then leave them visible until playback starts again.
     */
    static class HeadlessMediaPlayerListener
            extends MediaPlayerFacadeListenerAdapter {
        private List<View> controls = new ArrayList<>();
        private boolean enabled = true;
        /**
         * Last visibility passed to setVisibility while enabled; onPictureInPictureChanged uses it
         * to restore the controls.
         */
        private int requestedVisibility;
        private View pipButton;

        /**
         * Either button may be null; setVisibility skips null entries.
         */
        public HeadlessMediaPlayerListener(View closeButton, View castButton, View pipButton) {
            controls.add(closeButton);
            controls.add(castButton);

            this.pipButton = pipButton;
        }

        void setPiPSupported(boolean supported) {
            if (supported) {
                controls.add(pipButton);
            } else {
                controls.remove(pipButton);
            }
        }

        void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public void onControlsHidden() {
            setVisibility(View.GONE);
        }

        @Override
        public void onControlsDisplayed() {
            super.onControlsDisplayed();
            setVisibility(View.VISIBLE);
        }

        @Override
        public void onStarted(MediaInfo mediaInfo) {
            super.onStarted(mediaInfo);
            setEnabled(true);
        }

        @Override
        public void onStopped(MediaInfo mediaInfo) {
            super.onStopped(mediaInfo);
            setVisibility(View.VISIBLE);
            setEnabled(false);
        }

        @Override
        public void onError(MediaInfo mediaInfo) {
            super.onError(mediaInfo);
            setVisibility(View.VISIBLE);
            setEnabled(false);
        }

        @Override
        public void onCompleted(MediaInfo mediaInfo) {
            super.onCompleted(mediaInfo);
            setVisibility(View.VISIBLE);
            setEnabled(false);
        }

        @Override
        public void onChromecastChanged(boolean connected) {
            super.onChromecastChanged(connected);
            // disable PiP button while casting
            if (pipButton != null) {
                // Only the enabled state changes, so the button keeps whatever visibility the
                // controls have.
                pipButton.setEnabled(!connected);
            }
        }

        /**
         * Enabling for a moment bypasses the gate, so the change applies even after playback
         * ended. requestedVisibility is written back because setVisibility overwrites it. Example:
         * controls VISIBLE, entering PiP applies GONE and then restores requestedVisibility to
         * VISIBLE, and leaving PiP applies VISIBLE.
         */
        void onPictureInPictureChanged(boolean isPiP) {
            final int visibility = requestedVisibility;
            boolean previousEnabled = enabled;
            int hackPiPVisibility = (isPiP ? View.GONE : visibility);
            // hack to force update
            setEnabled(true);
            setVisibility(hackPiPVisibility);
            setEnabled(previousEnabled);
            // restore the previous visibility
            requestedVisibility = visibility;
        }

        /**
         * While disabled, nothing changes and requestedVisibility stays as it was. A VISIBLE
         * request is still saved but not applied while the activity reports PiP mode. The activity
         * is resolved from the PiP button's context, so without that button the PiP check is
         * skipped.
         */
        private void setVisibility(int visibility) {
            if (!enabled) return; // try to ignore these actions

            // save for later restore
            requestedVisibility = visibility;
            // keep always hidden in PiP mode
            Activity activity = pipButton != null ? ContextUtil.getActivity(pipButton.getContext()) : null;
            if (visibility == View.VISIBLE) {
                if (activity != null && Compat.isInPictureInPictureMode(activity)) {
                    return;
                }
            }
            for (View view : controls) {
                if (view == null) continue;
                view.setVisibility(visibility);
            }
        }
    }
}
