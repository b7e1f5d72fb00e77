/*
 * Contract for controlling playback on a remote device. play, pause and seek return their
 * asynchronous results as Defer objects, and a Listener receives progress and state changes. The
 * interface extends Serializable.
 */
package ch.srf.android.media.controller;

import ch.srf.android.core.defer.Defer;

import java.io.Serializable;

/**
 * Common interface for actual remote controllers (e.g. ChromeCast)
 */
public interface RemoteController extends Serializable {

    void connect();

    void disconnect();

    Defer play();

    boolean isPlaying();

    Defer pause();

    Defer seek(long ms);

    long getDuration();

    long getCurrentPosition();

    boolean isSeekAllowed();

    boolean isConnected();

    String getDeviceName();

    String getTitle();

    boolean isLive();

    void setListener(Listener listener);

    interface Listener {
        void onProgressChange(RemoteController.Position p);

        void onStateChanged();
    }

    /**
     * Pairs a playback position with its duration for progress reports.
     */
    class Position {
        private long duration;
        private long position;

        public Position(long duration, long position) {
            this.duration = duration;
            this.position = position;
        }

        public int rel() {
            // Percentage of the duration, truncated: a position of 30000 out of 120000 gives 25.
            return (int) ((float) position / (float) duration * 100f);
        }

        public long abs() {
            return position;
        }
    }

}
