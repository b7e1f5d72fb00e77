/*
 * Action that switches the model controller to picture-in-picture at a 16:9 ratio, optionally
 * waiting first for the deferred returned by OnWillEnter, and then reporting the outcome to
 * OnEntered.
 */
package ch.srf.android.media.action;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import ch.srf.android.core.action.AbstractActionAdapter;
import ch.srf.android.core.defer.Defer;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.media.pip.PictureInPictureController;

public class PipAdapter extends AbstractActionAdapter<PictureInPictureController, View> {
    private OnWillEnter onWillEnter;
    private OnEntered onEntered;

    public interface OnWillEnter {
        Defer<Void> run();
    }

    public interface OnEntered {
        void run(boolean result);
    }

    public PipAdapter() {
        this(null, null);
    }
    public PipAdapter(OnWillEnter onWillEnter, OnEntered onEntered) {
        this.onWillEnter = onWillEnter;
        this.onEntered = onEntered;
    }

    @Override
    public void run() {

        if (onWillEnter != null) {
            // enterPip runs only once the deferred resolves.
            onWillEnter.run()
                .then(v -> enterPip());
        } else {
            enterPip();
        }
    }

    private void enterPip() {
        Activity activity = ContextUtil.getActivity(view.getContext());
        // Sensor orientation frees rotation before entering the mode.
        if (activity != null)
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        // The model's result is passed on to OnEntered when one is set.
        boolean result = model.enterPictureInPictureMode(16, 9);
        if (onEntered != null)
            onEntered.run(result);
    }
}
