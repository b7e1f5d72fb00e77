// Stand-in for the maker's older player library (not served), written from its callers: the time block of the controls: position / duration of the controller's media.
package ch.srg.srgmediaplayer.fragment.controllers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;

public class PlayerTimeBlockView extends AppCompatTextView implements LetterboxControlSubView {
    private SRGLetterboxController controller;
    private boolean interactive;

    public PlayerTimeBlockView(Context context) {
        super(context);
    }

    public PlayerTimeBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachToController(SRGLetterboxController controller) {
        this.controller = controller;
        update();
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
        setClickable(interactive);
    }

    @Override
    public void update() {
        Long position = controller != null ? controller.getMediaPosition() : null;
        long duration = controller != null ? controller.getMediaDuration() : -1;
        if (position == null || duration < 0) {
            setText(null);
        } else {
            setText(format(position) + " / " + format(duration));
        }
    }

    @Override
    public void updatePeriodic() {
        update();
    }

    private static String format(long ms) {
        long s = ms / 1000;
        return String.format(Locale.ROOT, "%d:%02d", s / 60, s % 60);
    }
}
