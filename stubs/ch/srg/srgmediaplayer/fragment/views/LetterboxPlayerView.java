// Stand-in for the maker's older player library (not served), written from its callers: the player surface: an ExoPlayer 2 PlayerView that shows the
// player of a media player controller and keeps the screen on as asked.
package ch.srg.srgmediaplayer.fragment.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import ch.srg.mediaplayer.SRGMediaPlayerController;

public class LetterboxPlayerView extends StyledPlayerView {
    public enum KeepScreenOn {
        NEVER, WHEN_PLAYING, ALWAYS
    }

    private KeepScreenOn keepScreenOn = KeepScreenOn.NEVER;
    private final Player.Listener playingListener = new Player.Listener() {
        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            updateKeepScreenOn(isPlaying);
        }
    };

    public LetterboxPlayerView(Context context) {
        this(context, null);
    }

    public LetterboxPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeepScreenOnMode(KeepScreenOn keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
        updateKeepScreenOn(getPlayer() != null && getPlayer().isPlaying());
    }

    /** Shows the player of controller (null: none). */
    public void bind(SRGMediaPlayerController controller) {
        Player old = getPlayer();
        if (old != null) old.removeListener(playingListener);
        Player player = controller != null && !controller.isReleased() ? controller.getExoPlayer().getPlayer() : null;
        setPlayer(player);
        if (player != null) player.addListener(playingListener);
        if (controller != null) controller.bindToMediaPlayerView(this);
        updateKeepScreenOn(player != null && player.isPlaying());
    }

    private void updateKeepScreenOn(boolean playing) {
        setKeepScreenOn(keepScreenOn == KeepScreenOn.ALWAYS || (keepScreenOn == KeepScreenOn.WHEN_PLAYING && playing));
    }
}
