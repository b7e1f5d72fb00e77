/*
 * Wraps SRGLetterbox for use inside the app's fragment layouts. It keeps the screen on while
 * playing, hides its controls when attached in picture-in-picture, always asks for a separate
 * controller, saves no state and leaves the options menu untouched. Segment highlights are passed
 * to one optional listener after the base handling. A retained instance also adjusts a private
 * Fragment field on detach.
 */
package ch.srf.android.media.fragment;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ch.srf.android.component.helper.NestedFragmentHelper;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Compat;
import ch.srf.android.core.util.Functions;
import ch.srg.mediaplayer.SRGMediaPlayerController;
import ch.srg.mediaplayer.segment.model.Segment;
import ch.srg.srgmediaplayer.fragment.SRGLetterbox;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;
import ch.srg.srgmediaplayer.fragment.views.LetterboxPlayerView;

import java.lang.reflect.Field;

/**
 * Fragment allowing to wrap a {@link SRGLetterbox} into an existing app structure.
 */
public class LetterboxFragment extends SRGLetterbox {

    /**
     * A single optional listener; when it is null, highlights reach only the base class.
     */
    private OnSegmentHighlightListener onSegmentHighlightListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hide the user interface in picture-in-picture mode
        if (getActivity() != null && Compat.isInPictureInPictureMode(getActivity())) {
            // Picture-in-picture mode is checked only when the fragment attaches.
            setUserInterface(false, false, false);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

		/*
		 * Cheat android fragment manager to think we are nested fragment with container rather than layout
		 */
        if (getRetainInstance()) {
            // Sets Fragment's private mFromLayout field to false through reflection; a failure is
            // reported at warning level.
            Functions.uncheckedException(() -> {
                        Field isNested = Fragment.class.getDeclaredField("mFromLayout");
                        isNested.setAccessible(true);
                        isNested.set(LetterboxFragment.this, Boolean.FALSE);
                    }
                    , "failed to set mFromLayout - retain nested fragment probably do not work --- see androidx.fragment.app.FragmentManager, line 1306.", LogHelper.WARN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the base class creates its view.
        setKeepScreenOn(LetterboxPlayerView.KeepScreenOn.WHEN_PLAYING);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void useMainController() {
        // Always use the secondary controller to force the creation of a new controller
        useSecondaryController();
    }

    @Override
    public void setLetterboxController(SRGLetterboxController letterboxController) {
        super.setLetterboxController(letterboxController);
    }

    /**
     * Because super is not called, the base class adds nothing to the bundle either.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The state is intentionally not saved
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        // The base animator is handed to NestedFragmentHelper, which decides what is returned for
        // this transition.
        return new NestedFragmentHelper().keepNestedFragmentOnExit(this,transit,enter,nextAnim,super.onCreateAnimator(transit,enter,nextAnim));
    }

    @Override
    public void onSegmentHighlighted(Segment segment) {
        // Base handling runs first, then the listener receives this fragment together with the
        // segment.
        super.onSegmentHighlighted(segment);
        if (onSegmentHighlightListener != null) {
            onSegmentHighlightListener.onSegmentHighlighted(this, segment);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Prevent option menu modification
    }

    public void setOnSegmentHighlightListener(OnSegmentHighlightListener onSegmentHighlightListener) {
        this.onSegmentHighlightListener = onSegmentHighlightListener;
    }

    @Override
    public void onMediaPlayerDisconnected(SRGLetterboxController letterboxController, SRGMediaPlayerController mediaPlayerController) {
        // The base call is wrapped in Functions.uncheckedException, with the method name as its
        // message.
        Functions.uncheckedException(() -> {
            super.onMediaPlayerDisconnected(letterboxController, mediaPlayerController);
        }, "onMediaPlayerDisconnected");
    }

    /**
     * Implemented by hosts that want segment highlight events, and registered through
     * setOnSegmentHighlightListener.
     */
    public interface OnSegmentHighlightListener {


        /**
         * Called when a segment is highlighted.
         */
        void onSegmentHighlighted(SRGLetterbox letterbox, Segment segment);
    }
}
