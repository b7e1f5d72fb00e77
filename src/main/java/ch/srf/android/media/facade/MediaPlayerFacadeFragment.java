/*
 * Drives an SRGLetterbox component for the abstract facade. Binding makes this object the
 * component's listener and installs the controller, unbinding clears both, and play, prepare and
 * pause are forwarded to the component. Controls overlay visibility runs through a single handler:
 * a hide is delayed by one second and cancelled by any later show or hide. Highlighted segments
 * are converted to MediaInfo, reported to the listener and kept for getSegmentInfo.
 */
package ch.srf.android.media.facade;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import ch.srf.android.core.util.Compat;
import ch.srf.android.core.util.Profiler;
import ch.srf.android.media.entity.MediaInfo;
import ch.srf.android.media.fragment.LetterboxFragment;
import ch.srf.android.media.util.Urn;
import ch.srg.mediaplayer.segment.model.Segment;
import ch.srg.srgmediaplayer.fragment.R;
import ch.srg.srgmediaplayer.fragment.SRGLetterbox;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;

/**
 * The facade for a fragment based media player implementation.
 */
public class MediaPlayerFacadeFragment extends AbstractMediaPlayerFacade<SRGLetterbox> implements SegmentSupport,
        SRGLetterbox.Listener, LetterboxFragment.OnSegmentHighlightListener
{
    /**
     * Static, so it applies to every instance; when set, each play removes the segment view
     * regardless of the playback settings.
     */
    public static boolean ALWAYS_HIDE_SEGMENTS = false;
    private final Handler lazyControlsDispatcher = new Handler();
    /**
     * Last highlighted segment as converted by onSegmentHighlighted; null when none is
     * highlighted, and not updated while no listener is set.
     */
    private MediaInfo segmentInfo;

    public MediaPlayerFacadeFragment(Context context, boolean useMediaSession, Profiler profiler)
    {
        super(context, useMediaSession, profiler);
    }

    //region Public methods

    @Override
    protected SRGLetterboxController onCreateLetterboxController(SRGLetterbox component)
    {
        return component.getLetterboxController();
    }

    @Override
    protected void onBind(SRGLetterbox component, SRGLetterboxController controller)
    {
        component.setListener(this);
        // The controller is only replaced when it differs from the one the component already
        // holds.
        if (component.getLetterboxController() != controller)
        {
            component.setLetterboxController(controller);
        }

        if (component instanceof LetterboxFragment)
        {
            ((LetterboxFragment) component).setOnSegmentHighlightListener(this);
        }
    }

    @Override
    protected void onUnbind(SRGLetterbox component)
    {
        component.setListener(null);
        component.setLetterboxController(null);

        if (component instanceof LetterboxFragment)
        {
            ((LetterboxFragment) component).setOnSegmentHighlightListener(null);
        }
    }

    @Override
    public void setControlsOverlayVisible(boolean visible, boolean animate)
    {
        FragmentActivity activity = getComponent().getActivity();

        // Nothing changes while the component has no activity or the activity is in
        // picture-in-picture mode.
        if (activity != null && !Compat.isInPictureInPictureMode(activity))
        {
            getComponent().setUserInterface(visible, animate);
        }
    }

    @Override
    protected void onStateChanged(int state)
    {
        // State 1 schedules a delayed hide, states 0 and 2 show the controls at once, and any
        // other state leaves them alone; the superclass is notified in every case.
        switch (state)
        {
            case 1:
                doHideControls();
                break;
            case 0:
                doShowControls();
                break;
            case 2:
                doShowControls();
                break;
        }

        super.onStateChanged(state);
    }

    @Override
    protected void onPlay(SRGLetterbox component, Urn urn, long position, boolean playCurrentSegmentOnly)
    {
        SRGLetterboxController.PlaybackSettings settings = getPlaybackSettings();
        // A position of -1 is passed on as null; any other value, such as 30000, is passed
        // unchanged.
        component.play(urn.toString(), position != -1 ? position : null, settings);
        
        if (ALWAYS_HIDE_SEGMENTS || settings.isStandAlone())
        {
            if (getComponent() != null && getComponent().getView() != null)
            {
                View segmentView = getComponent().getView().findViewById(R.id.srg_segment_view);

                if (segmentView != null)
                {
                    ViewGroup parent = (ViewGroup) segmentView.getParent();

                    // The view is detached from its parent, so later plays on the same component
                    // view no longer find it and skip this step.
                    parent.removeView(segmentView);
                }
            }
        }

        // Starting playback hides the controls one second later unless a show comes first.
        doHideControls();
    }

    @Override
    protected void onPrepare(SRGLetterbox component, Urn urn, long position)
    {
        component.prepare(urn.toString(), position != -1 ? position : null, getPlaybackSettings());
        doShowControls();
    }

    private void doHideControls()
    {
        // Clearing all pending messages first means only the latest request counts: a hide
        // followed within a second by a show leaves the controls visible.
        lazyControlsDispatcher.removeCallbacksAndMessages(null);
        lazyControlsDispatcher.postDelayed(() -> setControlsOverlayVisible(false, true), 1000);
    }

    private void doShowControls()
    {
        lazyControlsDispatcher.removeCallbacksAndMessages(null);
        // Shown without animation, unlike the delayed hide, which animates.
        setControlsOverlayVisible(true, false);
    }

    @Override
    protected void onPause(SRGLetterbox component)
    {
        component.pause();
    }

    //endregion

    //region SRGLetterbox.Listener

    @Override
    public void onMediaDisplayed(SRGLetterbox view, String urn, String url)
    {
        // nop
    }

    @Override
    public void onUserSegmentClick(SRGLetterbox view)
    {
        // nop
    }

    @Override
    public void onFullScreenClick(SRGLetterbox view, boolean isFullScreen)
    {
        if (getListener() != null) getListener().onFullScreenChanged(isFullScreen);
    }

    @Override
    public void onUserSelectedContinuousPlayback(SRGLetterbox view)
    {

    }

    @Override
    public void onUserCanceledContinuousPlayback(SRGLetterbox view)
    {

    }

    //endregion

    //region Controls visibility

    @Override
    public void onControlVisibilityChanged(int visibility)
    {
        // A visible state reports onControlsDisplayed, any other onControlsHidden; control 23
        // follows the visibility given.
        if (visibility == View.VISIBLE)
        {
            if (getListener() != null) getListener().onControlsDisplayed();
            setControlVisibility(23, View.VISIBLE);
        }
        else
        {
            if (getListener() != null) getListener().onControlsHidden();
            setControlVisibility(23, View.INVISIBLE);
        }
    }

    //endregion

    //region LetterboxFragment.OnSegmentHighlightListener

    @Override
    public void onSegmentHighlighted(SRGLetterbox view, Segment segment)
    {
        // Without a listener the event is dropped entirely, including the update of segmentInfo.
        if (getListener() != null)
        {
            segmentInfo = segment != null ? getMediaEntityConverter().toMediaInfo(segment) : null;
            getListener().onSegmentChanged(segmentInfo, getMediaInfo());

            if (segment != null)
            {
                if (segment.getBlockingReason() != null)
                {
                    // A blocked segment is reported after the segment change, with the segment's
                    // own info and reason.
                    getListener().onBlocked(segmentInfo != null ? segmentInfo : getMediaInfo(), segment.getBlockingReason());
                }
            }
        }
    }

    //endregion

    //region SegmentSupport

    @Override
    public MediaInfo getSegmentInfo()
    {
        // Stays at the last reported value until another highlight arrives with a listener set.
        return segmentInfo;
    }

    //endregion

}
