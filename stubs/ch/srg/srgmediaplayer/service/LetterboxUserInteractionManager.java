// Stand-in for the maker's older player library (not served), written from its callers: what the user may do with the playback notification, and the
// start and stop of the notification service for the main controller.
package ch.srg.srgmediaplayer.service;

import android.app.ForegroundServiceStartNotAllowedException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;

import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;

public class LetterboxUserInteractionManager {
    private static final String TAG = "LetterboxInteraction";

    private final Context context;
    private SRGLetterboxNotificationService notificationService;
    private boolean showNotificationWhenLastUIRemoved = true;

    public SRGLetterboxController controller;
    public int enabledNotificationControls = SRGLetterboxNotificationService.FLAG_ALL_CONTROLS;
    public boolean dismissableNotification;
    public boolean dismissableNotificationOnPause = true;
    public boolean hideNotificationWhenPlaybackStops = true;
    public boolean hideNotificationWhenTaskRemoved = true;
    public boolean ongoingNotification;
    public boolean stopMediaWhenNotificationDismissed = true;
    public boolean stopMediaWhenTaskRemoved = true;
    public boolean useChronometer;

    public LetterboxUserInteractionManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public boolean isDismissableNotificationOnPause() {
        return dismissableNotificationOnPause;
    }

    public boolean isHideNotificationWhenPlaybackStops() {
        return hideNotificationWhenPlaybackStops;
    }

    public void setShowNotificationWhenLastUIRemoved(boolean showNotificationWhenLastUIRemoved) {
        this.showNotificationWhenLastUIRemoved = showNotificationWhenLastUIRemoved;
    }

    public boolean isShowNotificationWhenLastUIRemoved() {
        return showNotificationWhenLastUIRemoved;
    }

    public void setNotificationService(SRGLetterboxNotificationService notificationService) {
        this.notificationService = notificationService;
    }

    /** The main controller changed: the notification follows it. */
    public void onLetterboxMainControllerChange(SRGLetterboxController oldController, SRGLetterboxController newController) {
        this.controller = newController;
        if (notificationService != null) {
            notificationService.setController(newController);
        }
    }

    public void startNotificationService() {
        if (controller != null) {
            ContextCompat.startForegroundService(context, new Intent(context, SRGLetterboxNotificationService.class));
        }
    }

    public void stopNotificationService() {
        context.stopService(new Intent(context, SRGLetterboxNotificationService.class));
    }

    public void notifyStartBackgroundServiceFailed(ForegroundServiceStartNotAllowedException exception) {
        Log.w(TAG, "the playback notification service could not start in the background", exception);
    }
}
