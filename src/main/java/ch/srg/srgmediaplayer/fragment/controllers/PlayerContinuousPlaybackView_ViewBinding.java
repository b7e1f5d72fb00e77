/*
 * Wires PlayerContinuousPlaybackView to its inflated layout. The constructor fills the progress
 * bar, title, lead, image, play and cancel fields by resource id, and routes debounced clicks on
 * the play and cancel views to playNext and cancelContinuousPlayback. unbind clears those fields
 * and both listeners once; a second call throws.
 */
package ch.srg.srgmediaplayer.fragment.controllers;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.srg.srgmediaplayer.fragment.R;

public class PlayerContinuousPlaybackView_ViewBinding implements Unbinder {
    /**
     * Nulled first by unbind, which is how a repeated call is detected.
     */
    private PlayerContinuousPlaybackView target;

    /**
     * The two clickable views are held here so unbind can detach their listeners after the target
     * fields are gone.
     */
    private View view7f0c005a;

    private View view7f0c0055;

    public PlayerContinuousPlaybackView_ViewBinding(PlayerContinuousPlaybackView target) {
        // The view inflates its layout into itself, so it serves as both the target and the search
        // root.
        this(target, target);
    }

    public PlayerContinuousPlaybackView_ViewBinding(final PlayerContinuousPlaybackView target, View source) {
        this.target = target;

        View view;
        target.waitingProgress = Utils.findRequiredViewAsType(source, R.id.continuous_playback_progress, "field 'waitingProgress'", ProgressBar.class);
        target.nextMediaTitle = Utils.findRequiredViewAsType(source, R.id.next_media_title, "field 'nextMediaTitle'", TextView.class);
        target.nextMediaLead = Utils.findRequiredViewAsType(source, R.id.next_media_lead, "field 'nextMediaLead'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.next_media_image, "field 'imageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.player_control_button_play, "field 'playButton' and method 'playNext'");
        // castView fails with the description if the found view is not an ImageButton; the cancel
        // view, by contrast, is stored as a plain View.
        target.playButton = Utils.castView(view, R.id.player_control_button_play, "field 'playButton'", ImageButton.class);
        view7f0c0055 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playNext();
            }
        });
        view = Utils.findRequiredView(source, R.id.continuous_playback_cancel, "field 'cancelButton' and method 'cancelContinuousPlayback'");
        target.cancelButton = view;
        view7f0c005a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelContinuousPlayback();
            }
        });
    }

    @Override
    public void unbind() {
        PlayerContinuousPlaybackView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.waitingProgress = null;
        target.nextMediaTitle = null;
        target.nextMediaLead = null;
        target.imageView = null;
        target.playButton = null;
        target.cancelButton = null;

        // Removing the listeners drops their captured reference to target, so the views no longer
        // reach it.
        view7f0c0055.setOnClickListener(null);
        view7f0c0055 = null;
        view7f0c005a.setOnClickListener(null);
        view7f0c005a = null;
    }
}
