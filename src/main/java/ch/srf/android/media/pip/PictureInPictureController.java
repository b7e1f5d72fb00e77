package ch.srf.android.media.pip;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.pm.PackageManager;
import android.util.Pair;
import android.util.Rational;

import ch.srf.android.Srf;
import ch.srf.android.core.intf.Disposeable;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.Compat;
import ch.srf.android.core.util.Functions;
import ch.srf.android.media.helper.CastHelper;
import ch.srf.android.media.receiver.PipPlayPauseReceiver;

public class PictureInPictureController implements Disposeable {

    /**
     * Static, so only one activity is tracked as being in picture in picture across all
     * controllers.
     */
    private static Pair<Activity, PictureInPictureSupport> currentPipReference;

    private Activity activity;
    private PictureInPictureSupport pipSupport;

    /**
     * Constructor
     *
     * @param activity Activity
     */
    public PictureInPictureController(Activity activity) {
        this.activity = activity;
        if (activity instanceof PictureInPictureSupport) {
            pipSupport = (PictureInPictureSupport) activity;
        }
    }

    /**
     * Gets the current PIP Activity
     *
     * @return Activity
     */
    public static Activity getCurrentPipActivity() {
        return currentPipReference != null ? currentPipReference.first : null;
    }

    /**
     * Test whether the given class has the capability to enter picture in picture mode
     *
     * @param clazz Class
     * @return Boolean
     */
    public static Boolean supportsPictureInPicture(Class<?> clazz) {
        return PictureInPictureSupport.class.isAssignableFrom(clazz);
    }

    /**
     * Manually closes an other pip activity
     *
     * @param className String
     */
    public static void stopOtherPipSrfActivity(String className) {
        // handle known activities
        Class<?> clazz = Functions.uncheckedException(() -> Class.forName(className));

        // Unknown class names give null and are ignored.
        if (clazz != null && supportsPictureInPicture(clazz)) {
            if (currentPipReference != null && currentPipReference.second != null) {
                if (Compat.isInPictureInPictureMode(currentPipReference.first)) {
                    // The tracked activity is finished unless it is the same class and asks to be
                    // reused.
                    if (!currentPipReference.second.shouldReuseActivityFromPIP() || !className.equals(currentPipReference.first.getClass().getName())) {
                        //
                        // Only finish, when the activity should not be used or cannot be reused
                        //

                        currentPipReference.first.finish();
                        // Cleared so a finished activity is not finished twice or leaked.
                        currentPipReference = null;
                    }
                }
            }
        }
    }

    /**
     * Change pip context
     *
     * @param isInPip Boolean
     */
    public void onChangePipContext(boolean isInPip) {
        if (pipSupport != null && isInPip) {
            // Only activities that implement the support interface are tracked; leaving picture in
            // picture always clears the reference.
            currentPipReference = new Pair<>(activity, pipSupport);
        } else {
            currentPipReference = null;
        }

        if (activity instanceof OnChangedListener) {
            if (isInPip) {
                ((OnChangedListener) activity).onEnterPictureInPicture();
            } else {
                ((OnChangedListener) activity).onLeavePictureInPicture();
            }
        }
    }

    /**
     * Is picture in picture available
     */
    public boolean isPictureInPictureAvailable() {
        // Needs the app setting, the support interface and the system feature together.
        if (Srf.Configuration.getPipEnabled() && pipSupport != null) {
            return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
        }

        return false;
    }

    /**
     * If the device supports picture in picture, the current activity enters the Picture-In-Picture (PIP)
     *
     * @param width Int
     * @param height Int
     * @return Boolean
     */
    public boolean enterPictureInPictureMode(int width, int height) {
        if (!isPictureInPictureAvailable()) {
            return false;
        }

        // No picture in picture while casting is active.
        if (!CastHelper.isCastActive(activity.getApplicationContext())) {
            PictureInPictureParams params = new PictureInPictureParams.Builder()
                    .setAspectRatio(new Rational(width, height))
                    .setActions(PipPlayPauseReceiver.buildRemoteActions(activity))
                    .build();

            if (activity.enterPictureInPictureMode(params)) {
                AppUtil.hideActionBar(activity);
                return true;
            }
        }

        return false;
    }

    @Override
    public void dispose() {
        // Clears the shared reference only when it points to this controller's activity, so
        // another tracked activity is kept.
        if (currentPipReference != null && currentPipReference.first == activity) {
            currentPipReference = null;
        }
        activity = null;
        pipSupport = null;
    }

    /**
     * Change Listener
     */
    public interface OnChangedListener {
        void onEnterPictureInPicture();

        void onLeavePictureInPicture();
    }
}
