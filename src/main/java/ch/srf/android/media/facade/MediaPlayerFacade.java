package ch.srf.android.media.facade;

import android.view.View;

import ch.srf.android.core.defer.Defer;
import ch.srf.android.core.intf.aware.ContextAware;
import ch.srf.android.media.entity.MediaInfo;
import ch.srf.android.media.util.Urn;

/**
 * This interface acts as a multimedia playback component facade. The facade allows to represent one player component
 * with different clients by a common API.
 * <p/>
 * Contrary to the media player API, the facade manages the wrappers entities only (i.e. {@link MediaInfo}).
 *
 * @param <Component> The corresponding component.
 * @see MediaPlayerFacadeFragment
 */
public interface MediaPlayerFacade<Component> extends ContextAware
{

    //region Interfaces

    interface Listener
    {
        void onStopped(MediaInfo info);

        void onStarted(MediaInfo info);

        void onPaused(MediaInfo info);

        void onCompleted(MediaInfo info);

        void onControlsDisplayed();

        void onControlsHidden();

        /**
         * The segment is null when no segment is highlighted; info is always the info of the whole
         * media.
         */
        void onSegmentChanged(MediaInfo segment, MediaInfo info);

        void onFullScreenChanged(boolean isFullscreen);

        void onChromecastChanged(boolean isConnected);

        void onError(MediaInfo info);

        /**
         * Called with the segment's info, or with the media info when there is none, together with
         * the blocking reason.
         */
        void onBlocked(MediaInfo segment, String reason);
    }

    /**
     * Reports that the user performed an action on a control.
     */
    interface ActionCallback
    {
        void onActionPerformed(int action);
    }

    //endregion

    //region Public methods

    /**
     * Sets the listener.
     *
     * @param listener The listener.
     */
    void setListener(Listener listener);

    /**
     * Gets the listener.
     *
     * @return The listener.
     */
    Listener getListener();

    /**
     * Binds the media controllers UI to the passed view.
     *
     * @param view The view.
     */
    void bind(Component view);

    /**
     * Binds the controller UI to the passed view.
     *
     * @param controllerId The controller identifier.
     * @param controllers  The controllers.
     */
    void bind(int controllerId, View controllers);

    /**
     * Unbinds all the controllers from the view.
     */
    void unbind(boolean reset);

    /**
     * Sets the media urn.
     *
     * @param mediaUrn The media urn.
     */
    void setMediaUrn(Urn mediaUrn);

    /**
     * Set play current chapter only setting.
     *
     * @param playCurrentChapterOnly <code>true</code> if only current chapter should be played; <code>false</code> else.
     */
    void setPlayCurrentChapterOnly(boolean playCurrentChapterOnly);

    /**
     * Player is in 'play current chapter only' mode.
     *
     * @return <code>true</code> if current chapter gets played only; <code>false</code> else.
     */
    boolean isPlayCurrentChapterOnly();

    /**
     * Prepares the current media urn for playback.
     */
    Defer prepare();

    /**
     * @return The current media URI or <code>null</code> if silent.
     */
    Urn getMediaUrn();

    /**
     * @return The current media info: albeit the player is suspended, the info is still available.
     */
    MediaInfo getMediaInfo();

    /**
     * @return The current play/pause state.
     */
    int getState();

    /**
     * @return The current time in milli-seconds.
     */
    long getCurrentPosition();

    /**
     * @return The duration time in milli-seconds.
     */
    long getDuration();

    /**
     * @param position The play start position in milliseconds; once the player started playing, the start position will become 0.
     */
    void setInitialPosition(long position);

    /**
     * Drops to 0 once playback has started, as setInitialPosition describes.
     */
    long getInitialPosition();

    /**
     * Play the current entry.
     */
    Defer play();

    /**
     * Suspend the player.
     */
    void pause();

    /**
     * @return See underlying implementation.
     */
    Defer stop();

    /**
     * @return <code>true</code> if the player service is running; <code>false</code> else.
     */
    boolean isServiceRunning();

    /**
     * Start the player service.
     */
    void startService();

    /**
     * Stop the player service.
     *
     * @param suspend If <code>true</code>, stop playing only.
     */
    void stopService(boolean suspend);

    /**
     * @return See underlying implementation.
     */
    Component getComponent();

    /**
     * @param componentInterface Enable/disable component touch listener.
     */
    void setTouchVisibility(boolean componentInterface);

    /**
     * Sets the controls overlay visibility.
     *
     * @param visible <code>true</code> shows the controls; <code>false</code> hides them.
     * @param animate <code>true</code> if the change should be animated.
     */
    void setControlsOverlayVisible(boolean visible, boolean animate);

    //endregion
}
