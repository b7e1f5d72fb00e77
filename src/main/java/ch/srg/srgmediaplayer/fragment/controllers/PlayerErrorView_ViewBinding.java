/*
 * Wires PlayerErrorView to its layout. The constructor fills the debug text, user message,
 * blocking-reason image and retry button fields by resource id, and routes debounced retry clicks
 * to retryClick. unbind clears those fields and the listener exactly once; calling it again
 * throws.
 */
package ch.srg.srgmediaplayer.fragment.controllers;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.srg.srgmediaplayer.fragment.R;
import ch.srg.srgmediaplayer.fragment.views.BlockingReasonImageView;

public class PlayerErrorView_ViewBinding implements Unbinder {
    private PlayerErrorView target;

    /**
     * Holds the retry view so its listener can still be removed after the target's fields are
     * nulled.
     */
    private View view7f0c00fd;

    public PlayerErrorView_ViewBinding(PlayerErrorView target) {
        // Children are looked up inside the error view itself, which holds its inflated layout.
        this(target, target);
    }

    public PlayerErrorView_ViewBinding(final PlayerErrorView target, View source) {
        this.target = target;

        View view;
        target.debugMessageTextView = Utils.findRequiredViewAsType(source, R.id.error_debug_message, "field 'debugMessageTextView'", TextView.class);
        target.errorMessageView = Utils.findRequiredViewAsType(source, R.id.error_user_message, "field 'errorMessageView'", TextView.class);
        // The image must be a BlockingReasonImageView; a missing or differently typed view fails
        // with the given description.
        target.imageViewBlockingReason = Utils.findRequiredViewAsType(source, R.id.blocking_reason_image, "field 'imageViewBlockingReason'", BlockingReasonImageView.class);
        view = Utils.findRequiredView(source, R.id.error_retry, "field 'retryButton' and method 'retryClick'");
        target.retryButton = Utils.castView(view, R.id.error_retry, "field 'retryButton'", Button.class);
        view7f0c00fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retryClick();
            }
        });
    }

    @Override
    public void unbind() {
        PlayerErrorView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.debugMessageTextView = null;
        target.errorMessageView = null;
        target.imageViewBlockingReason = null;
        target.retryButton = null;

        view7f0c00fd.setOnClickListener(null);
        view7f0c00fd = null;
    }
}
