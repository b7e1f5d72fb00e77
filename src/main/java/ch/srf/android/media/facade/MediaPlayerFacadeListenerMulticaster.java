/*
 * Forwards each facade listener event to two listeners, always the first and then the second, with
 * the same arguments. Either listener may be null and is then skipped. Because the multicaster is
 * itself a listener, nesting instances reaches more than two. An exception from the first listener
 * propagates, and the second is then not called.
 */
package ch.srf.android.media.facade;

import ch.srf.android.media.entity.MediaInfo;

/**
 * Delegates events to multiple listeners.
 */
public class MediaPlayerFacadeListenerMulticaster implements MediaPlayerFacade.Listener
{
    //region members

    private MediaPlayerFacade.Listener first;

    /**
     * Both listeners are fixed at construction; there is no setter, so changing them means
     * building a new multicaster.
     */
    private MediaPlayerFacade.Listener second;

    //endregion

    //region constructor

    public MediaPlayerFacadeListenerMulticaster(MediaPlayerFacade.Listener first, MediaPlayerFacade.Listener second)
    {
        // Either argument may be null; passing null for both gives a listener that ignores all
        // events.
        this.first = first;
        this.second = second;
    }

    //endregion

    //region MediaPlayerFacade.Listener

    @Override
    public void onCompleted(MediaInfo current)
    {
        // The null checks run on every call, so a null listener never causes a failure; the same
        // pattern repeats in every method below.
        if (first != null)
        {
            first.onCompleted(current);
        }

        if (second != null)
        {
            second.onCompleted(current);
        }
    }

    @Override
    public void onStopped(MediaInfo current)
    {
        if (first != null)
        {
            first.onStopped(current);
        }

        if (second != null)
        {
            second.onStopped(current);
        }
    }

    @Override
    public void onStarted(MediaInfo current)
    {
        if (first != null)
        {
            first.onStarted(current);
        }

        if (second != null)
        {
            second.onStarted(current);
        }
    }

    @Override
    public void onPaused(MediaInfo current)
    {
        if (first != null)
        {
            first.onPaused(current);
        }

        if (second != null)
        {
            second.onPaused(current);
        }
    }

    @Override
    public void onControlsDisplayed()
    {
        if (first != null)
        {
            first.onControlsDisplayed();
        }

        if (second != null)
        {
            second.onControlsDisplayed();
        }
    }

    @Override
    public void onControlsHidden()
    {
        if (first != null)
        {
            first.onControlsHidden();
        }

        if (second != null)
        {
            second.onControlsHidden();
        }
    }

    /**
     * Both arguments pass through unchanged, including a null segment info.
     */
    @Override
    public void onSegmentChanged(MediaInfo segmentInfo, MediaInfo mediaInfo)
    {
        if (first != null)
        {
            first.onSegmentChanged(segmentInfo, mediaInfo);
        }

        if (second != null)
        {
            second.onSegmentChanged(segmentInfo, mediaInfo);
        }
    }

    @Override
    public void onFullScreenChanged(boolean isFullscreen)
    {
        if (first != null)
        {
            first.onFullScreenChanged(isFullscreen);
        }

        if (second != null)
        {
            second.onFullScreenChanged(isFullscreen);
        }
    }

    @Override
    public void onChromecastChanged(boolean isConnected)
    {
        if (first != null)
        {
            first.onChromecastChanged(isConnected);
        }

        if (second != null)
        {
            second.onChromecastChanged(isConnected);
        }
    }

    @Override
    public void onError(MediaInfo info)
    {
        if (first != null)
        {
            first.onError(info);
        }

        if (second != null)
        {
            second.onError(info);
        }
    }

    @Override
    public void onBlocked(MediaInfo segment, String reason)
    {
        // The second listener is told of the block even if the first handled it, since there is no
        // return value to stop propagation.
        if (first != null)
        {
            first.onBlocked(segment, reason);
        }

        if (second != null)
        {
            second.onBlocked(segment, reason);
        }
    }

    //endregion
}
