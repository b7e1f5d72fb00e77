// Stand-in for the maker's older player library (not served), written from its callers: the ExoPlayer 2 instance of a media player controller, as getExoPlayer() gives it (its application looper; whether getters may run on other threads).
package ch.srg.mediaplayer;

import android.os.Looper;

import com.google.android.exoplayer2.ExoPlayer;

public class SRGExoPlayer {
    private final ExoPlayer player;
    private volatile boolean throwsWhenUsingWrongThread = true;

    SRGExoPlayer(ExoPlayer player) {
        this.player = player;
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public Looper getApplicationLooper() {
        return player.getApplicationLooper();
    }

    /** With false, the controller answers getters called off the player's thread from its last known values. */
    public void setThrowsWhenUsingWrongThread(boolean throwsWhenUsingWrongThread) {
        this.throwsWhenUsingWrongThread = throwsWhenUsingWrongThread;
    }

    boolean isThrowsWhenUsingWrongThread() {
        return throwsWhenUsingWrongThread;
    }
}
