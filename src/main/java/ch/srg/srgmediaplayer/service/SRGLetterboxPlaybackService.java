/*
 * Turns intents into commands for the main Letterbox controller: pause, resume, stop, seek and
 * toggle. The controller is looked up again from the dependency singleton on every call. A null
 * intent or a missing action stops the service, and an unknown action throws. A seek uses either
 * an absolute position or an increment added to the current position, and an increment is kept
 * before the media end. Bound clients get the service itself through the local binder and can call
 * the public control methods directly.
 */
package ch.srg.srgmediaplayer.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies;

/**
 * Service controlling the main Letterbox player through intent actions.
 */
public class SRGLetterboxPlaybackService extends Service {

    public static final String TAG = "LetterboxService";
    private static final String PREFIX = "srg.SRGLetterboxPlaybackService";
    public static final String ACTION_STOP = PREFIX + ".STOP";
    public static final String ACTION_PAUSE = PREFIX + ".PAUSE";
    public static final String ACTION_RESUME = PREFIX + ".RESUME";
    public static final String ACTION_SEEK = PREFIX + ".SEEK";
    public static final String ARG_POSITION = "position";
    public static final String ARG_POSITION_INCREMENENT = "positionIncrement";
    public static final String ACTION_TOGGLE_PLAYBACK = PREFIX + ".TOGGLE_PLAYBACK";

    /**
     * onBind returns this binder; clients in the same process call getService on it to reach this
     * instance and its public control methods.
     */
    public class LocalBinder extends Binder {
        public SRGLetterboxPlaybackService getService() {
            return SRGLetterboxPlaybackService.this;
        }
    }

    private LocalBinder binder = new LocalBinder();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can pass a null intent to onStartCommand; that case and an intent without an
        // action both reach stopSelf below.
        String action = intent != null ? intent.getAction(): null;

        if (action != null) {
            switch (action) {
                case ACTION_PAUSE:
                    pause();
                    break;
                case ACTION_RESUME:
                    resume();
                    break;
                case ACTION_STOP:
                    stopPlayer();
                    break;
                case ACTION_SEEK:
                    // -1 marks a missing absolute position; the increment is checked with hasExtra
                    // because any long, including 0 or a negative value, is a usable increment.
                    long position = intent.getLongExtra(ARG_POSITION, -1);
                    Long positionIncrement = intent.hasExtra(ARG_POSITION_INCREMENENT) ? intent.getLongExtra(ARG_POSITION_INCREMENENT, 0) : null;
                    if (position == -1 && positionIncrement == null) {
                        throw new IllegalArgumentException("Undefined position or position increment for seek");
                    }

                    // If both extras are present, the increment wins. Example: at 50000 ms with an
                    // increment of 30000 and a duration of 70000, min(70000 - 10000, 80000) seeks
                    // to 60000.
                    if (positionIncrement != null) {
                        long currentPosition = getPosition();
                        long newPosition = currentPosition + positionIncrement;
                        long duration = getDuration();
                        seekTo(Math.min(duration - SEEK_END_SAFETY_MARGIN_MS, newPosition));
                    } else {
                        seekTo(position);
                    }
                    break;
                case ACTION_TOGGLE_PLAYBACK:
                    togglePlayback();
                    break;
                default:
                    throw new IllegalArgumentException("Unknown action: " + action);
            }
        } else {
            stopSelf();
        }


        // With START_NOT_STICKY, a killed service is not recreated until a new start intent
        // arrives.
        return Service.START_NOT_STICKY;
    }

    /**
     * Resolved on each call, so every command goes to whatever controller the repository currently
     * holds as main.
     */
    private SRGLetterboxController getPlayer() {
        return SRGLetterboxDependencies.getInstance().getSrgLetterboxControllerRepository().getMainController();
    }

    public void resume() {
        try {
            getPlayer().play();
        } catch (IllegalStateException e) {
            // play() may throw when the player is in an invalid state
            e.printStackTrace();
        }
    }

    public void pause() {
        getPlayer().pause();
    }

    public void stopPlayer() {
        getPlayer().stopMedia();
    }

    private long getPosition() {
        Long mediaPosition = getPlayer().getMediaPosition();
        // A null or negative media position counts as 0, so an increment is then applied from the
        // start.
        return Math.max(0, mediaPosition != null ? mediaPosition : 0);
    }

    private long getDuration() {
        return getPlayer().getMediaDuration();
    }

    private void seekTo(long position) {
        getPlayer().seekTo(position);
    }

    private void togglePlayback() {
        if (getPlayer().isPlaying()) {
            pause();
        } else {
            // If the player is released, resume is not called, so the toggle does nothing.
            if (!getPlayer().isReleased()) {
                resume();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    // Keeps incremental seeks at least this far before the media end
    private static final long SEEK_END_SAFETY_MARGIN_MS = 10000;

}
