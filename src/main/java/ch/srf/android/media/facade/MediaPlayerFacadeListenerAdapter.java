/*
 * Implements every facade listener callback as a no-op, so a subclass overrides only the events it
 * needs and a plain instance ignores all events.
 */
package ch.srf.android.media.facade;

import ch.srf.android.media.entity.MediaInfo;

public class MediaPlayerFacadeListenerAdapter implements MediaPlayerFacade.Listener
{
    @Override
    public void onStopped(MediaInfo info)
    {

    }

    @Override
    public void onStarted(MediaInfo info)
    {

    }

    @Override
    public void onPaused(MediaInfo info)
    {

    }

    @Override
    public void onCompleted(MediaInfo info)
    {

    }

    @Override
    public void onControlsDisplayed()
    {

    }

    @Override
    public void onControlsHidden()
    {

    }

    /**
     * The first argument is the segment info, null when no segment is highlighted; the second is
     * the media info.
     */
    @Override
    public void onSegmentChanged(MediaInfo info, MediaInfo normal)
    {

    }

    @Override
    public void onFullScreenChanged(boolean isFullscreen)
    {
    }

    @Override
    public void onChromecastChanged(boolean isConnected)
    {

    }

    @Override
    public void onError(MediaInfo info)
    {

    }

    @Override
    public void onBlocked(MediaInfo segment, String reason)
    {
    }
}
