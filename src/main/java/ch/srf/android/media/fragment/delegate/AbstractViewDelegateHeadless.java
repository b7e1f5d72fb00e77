/*
 * Runs the base player view logic on the headless layout, with a HeadlessDelegate joining in at
 * view creation, context changes, listener creation and picture-in-picture. The full-screen
 * landscape layout is applied only while the delegate reports media; otherwise the portrait layout
 * is kept in any orientation. Subclasses report media changes through setHasMedia, which also
 * re-applies the layout.
 */
package ch.srf.android.media.fragment.delegate;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ch.srf.android.core.util.AppUtil;
import ch.srf.android.media.facade.MediaPlayerFacade;
import ch.srf.android.media.fragment.MediaPlayerFragment;

public abstract class AbstractViewDelegateHeadless extends AbstractViewDelegate {

    private HeadlessDelegate headlessDelegate;

    public AbstractViewDelegateHeadless() {
        // Autoplay defaults to true.
        this(true);
    }

    public AbstractViewDelegateHeadless(boolean autoplay) {
        super(MODE_PLAYER_HEADLESS, autoplay);
        this.headlessDelegate = new HeadlessDelegate(this);
    }

    @Override
    protected void adjustViewToScreenOrientation(MediaPlayerFragment fragment, boolean isLandscape) {
        // Without media the portrait layout is applied even when the device is in landscape.
        super.adjustViewToScreenOrientation(fragment, headlessDelegate.hasMedia() && isLandscape);
    }

    @Override
    public View onCreateView(MediaPlayerFragment fragment) {
        View view = super.onCreateView(fragment);
        // The fragment gets whatever view the delegate returns for the inflated layout.
        return headlessDelegate.onCreate(view);
    }

    @Override
    protected void onContextChanged(MediaPlayerFragment fragment) {
        super.onContextChanged(fragment);
        headlessDelegate.onContextChanged(fragment);
    }

    @Override
    protected MediaPlayerFacade.Listener onCreateMediaPlayerFacadeListener(View view) {
        MediaPlayerFacade.Listener listener = headlessDelegate.onCreateMediaPlayerFacadeListener(view);
        // The delegate's listener takes precedence, and the base hook, which returns null, is used
        // only when the delegate supplies none.
        return listener == null ? super.onCreateMediaPlayerFacadeListener(view) : listener;
    }

    @Override
    public void onEnterPictureInPicture() {
        super.onEnterPictureInPicture();
        headlessDelegate.onEnterPictureInPicture();
    }

    @Override
    public void onLeavePictureInPicture() {
        super.onLeavePictureInPicture();
        headlessDelegate.onLeavePictureInPicture();
    }

    /**
     * Does nothing once the fragment has no activity. Otherwise it updates the delegate and
     * re-applies the layout directly: landscape only with media and a landscape screen, portrait
     * in every other case.
     */
    protected void setHasMedia(MediaPlayerFragment fragment, boolean hasMedia) {
        FragmentActivity activity = fragment.getActivity();
        if(activity == null) {
            return;
        }

        headlessDelegate.setHasMedia(fragment, hasMedia);
        adjustViewToScreenOrientation(fragment, hasMedia ? AppUtil.isOrientationLandscape(activity) : false);
    }

    protected boolean hasMedia() {
        return headlessDelegate.hasMedia();
    }


}
