/*
 * Provides the play/pause button of the picture-in-picture window. buildRemoteActions looks up the
 * MediaPlayerFragment in the activity and reads its letterbox controller. From that it makes a
 * single RemoteAction whose label and icon match the playing state. The action's PendingIntent
 * broadcasts back to this receiver. onReceive then toggles playback on the current PiP activity
 * and sets freshly built actions, so the button keeps following the state.
 */
package ch.srf.android.media.receiver;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ch.srf.android.R;
import ch.srf.android.core.util.IntentUtil;
import ch.srf.android.media.fragment.MediaPlayerFragment;
import ch.srf.android.media.pip.PictureInPictureController;
import ch.srg.srgmediaplayer.fragment.SRGLetterbox;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.O)
public class PipPlayPauseReceiver extends BroadcastReceiver {

    /**
     * Returns an empty list, which means no PiP button, when the activity has no
     * MediaPlayerFragment or the letterbox has no controller. Otherwise it returns exactly one
     * action.
     */
    public static List<RemoteAction> buildRemoteActions(Activity activity) {
        List<RemoteAction> remoteActions = new ArrayList<>();

        MediaPlayerFragment fragment = findMediaPlayerFragment(activity);
        if (fragment == null) {
            return remoteActions;
        }

        SRGLetterbox srgLetterbox = fragment.getMediaPlayerFacade().getComponent();
        SRGLetterboxController letterboxController = srgLetterbox.getLetterboxController();
        if (letterboxController == null) {
            return remoteActions;
        }

        String actionString = letterboxController.isPlaying() ?
                activity.getString(R.string.media_player_pip_pause) : activity.getString(R.string.media_player_pip_play);

        Intent intent = new Intent(activity, PipPlayPauseReceiver.class);
        // Request code 0 and the same explicit intent are used every time, so each rebuild updates
        // one shared PendingIntent instead of adding new ones.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, intent,
                IntentUtil.combineWithImmutable(IntentUtil.combineWithImmutable(PendingIntent.FLAG_UPDATE_CURRENT)));

        RemoteAction action = new RemoteAction(
                Icon.createWithResource(activity,
                letterboxController.isPlaying() ? R.drawable.ic_player_control_pause : R.drawable.ic_player_control_play),
                actionString,
                actionString,
                pendingIntent);
        remoteActions.add(action);

        return remoteActions;
    }

    @Nullable
    private static MediaPlayerFragment findMediaPlayerFragment(Activity activity) {
        // The activity must be a FragmentActivity, or the cast throws ClassCastException. The
        // first MediaPlayerFragment among the support fragments wins.
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof MediaPlayerFragment) {
                return (MediaPlayerFragment) fragment;
            }
        }
        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without an activity currently in picture-in-picture mode the tap is ignored.
        FragmentActivity fragmentActivity = (FragmentActivity) PictureInPictureController.getCurrentPipActivity();
        if (fragmentActivity == null) {
            return;
        }

        // Toggling happens before the actions are rebuilt, so the new label and icon are read from
        // the controller after the change was requested.
        togglePlayback(fragmentActivity);

        fragmentActivity.setPictureInPictureParams(
                new PictureInPictureParams.Builder()
                        .setActions(buildRemoteActions(fragmentActivity))
                        .build()
        );
    }

    private void togglePlayback(FragmentActivity fragmentActivity) {
        MediaPlayerFragment fragment = findMediaPlayerFragment(fragmentActivity);
        if (fragment == null) {
            return;
        }

        SRGLetterbox srgLetterbox = fragment.getMediaPlayerFacade().getComponent();
        SRGLetterboxController letterboxController = srgLetterbox.getLetterboxController();
        if (letterboxController == null) {
            return;
        }

        // The state read here decides the direction: a playing controller is paused, any other
        // state gets play().
        if (letterboxController.isPlaying()) {
            letterboxController.pause();
        } else {
            letterboxController.play();
        }
    }
}
