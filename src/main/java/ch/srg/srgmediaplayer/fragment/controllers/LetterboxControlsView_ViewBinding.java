/*
 * Wires LetterboxControlsView to its layout. The constructor looks up each required child by
 * resource id, stores it in the target's fields, and installs debounced click listeners that call
 * onPlayerControlToggleClick and onStereoscopicButtonClick on the target. unbind reverses this
 * once, clearing the fields and removing both listeners; a second call throws.
 */
package ch.srg.srgmediaplayer.fragment.controllers;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.srg.srgmediaplayer.fragment.R;

public class LetterboxControlsView_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind, so a repeated call fails instead of touching fields that
     * are already cleared.
     */
    private LetterboxControlsView target;

    /**
     * These keep the clicked views themselves, so unbind can still remove their listeners after
     * the target's fields have been nulled.
     */
    private View view7f0c007d;

    private View view7f0c007f;

    public LetterboxControlsView_ViewBinding(LetterboxControlsView target) {
        // The control view is its own root, so children are searched inside the target itself.
        this(target, target);
    }

    public LetterboxControlsView_ViewBinding(final LetterboxControlsView target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description text when the id is absent. The toggle is
        // kept as a plain View, while the stereoscopic button is cast to ImageButton.
        view = Utils.findRequiredView(source, R.id.player_control_toggle, "field 'toggleControlButton' and method 'onPlayerControlToggleClick'");
        target.toggleControlButton = view;
        view7f0c007f = view;
        // The anonymous listener captures target, so the target stays reachable from the view
        // until unbind detaches the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayerControlToggleClick();
            }
        });
        target.errorMessageViewStub = Utils.findRequiredViewAsType(source, R.id.player_error_message_stub, "field 'errorMessageViewStub'", ViewStub.class);
        target.continuousPlaybackViewStub = Utils.findRequiredViewAsType(source, R.id.player_continuous_playback_view_stub, "field 'continuousPlaybackViewStub'", ViewStub.class);
        target.playbackControlViewStub = Utils.findRequiredViewAsType(source, R.id.player_playback_view_stub, "field 'playbackControlViewStub'", ViewStub.class);
        target.playerTimeBlockViewStub = Utils.findRequiredViewAsType(source, R.id.player_time_blocked_view_stub, "field 'playerTimeBlockViewStub'", ViewStub.class);
        target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.content_loading_progress, "field 'loadingIndicator'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.stereoscopic_mode, "field 'stereoscopicButton' and method 'onStereoscopicButtonClick'");
        target.stereoscopicButton = Utils.castView(view, R.id.stereoscopic_mode, "field 'stereoscopicButton'", ImageButton.class);
        view7f0c007d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStereoscopicButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        LetterboxControlsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toggleControlButton = null;
        target.errorMessageViewStub = null;
        target.continuousPlaybackViewStub = null;
        target.playbackControlViewStub = null;
        target.playerTimeBlockViewStub = null;
        target.loadingIndicator = null;
        target.stereoscopicButton = null;

        view7f0c007f.setOnClickListener(null);
        view7f0c007f = null;
        view7f0c007d.setOnClickListener(null);
        view7f0c007d = null;
    }
}
