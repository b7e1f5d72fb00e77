/*
 * Sets up the Cast session options for the app. A media notification offers two buttons, toggle
 * playback and stop casting, both shown in compact view. Tapping the notification opens
 * CastRouterActivity. The receiver application ID is read from a string resource. The image picker
 * shows the last image in the media metadata.
 */
package ch.srf.android.media.provider;

import android.content.Context;

import ch.srf.android.media.activity.CastRouterActivity;
import ch.srg.srgmediaplayer.fragment.R;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.List;

public class CastOptionsProvider implements OptionsProvider {

	@Override
	public CastOptions getCastOptions(Context context) {
		List<String> buttonActions = new ArrayList<>();
		buttonActions.add(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK);
		buttonActions.add(MediaIntentReceiver.ACTION_STOP_CASTING);
		// Indices refer to positions in buttonActions, so {0, 1} shows both the toggle and the
		// stop button in the compact notification.
		int[] compatButtonActionsIndicies = new int[]{0, 1};
		// The skip step is 30000 ms, so forward and rewind jump 30 seconds.
		NotificationOptions notificationOptions = new NotificationOptions.Builder()
			.setActions(buttonActions, compatButtonActionsIndicies)
			.setSkipStepMs(30000)
			.setTargetActivityClassName(CastRouterActivity.class.getName())
			.build();
		CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
			.setNotificationOptions(notificationOptions)
			.setImagePicker(new CastImagePicker())
			.build();

		// The receiver app is not relaunched if it is already running, so a new session joins it,
		// and it is stopped when the sender ends the session.
		return new CastOptions.Builder()
			.setReceiverApplicationId(
				context.getString(
					R.string.CHROMECAST_APP))
			.setCastMediaOptions(mediaOptions)
			.setLaunchOptions(
				new LaunchOptions.Builder()
					.setRelaunchIfRunning(false)
					.build())
			.setStopReceiverApplicationWhenEndingSession(true)
			.build();
	}

	@Override
	public List<SessionProvider> getAdditionalSessionProviders(Context context) {
		// No extra session providers are supplied beyond the framework's default Cast one.
		return null;
	}

	class CastImagePicker extends ImagePicker {
		@Override
		public WebImage onPickImage(MediaMetadata mediaMetadata, ImageHints imageHints) {
			if (mediaMetadata.getImages() == null || mediaMetadata.getImages().isEmpty()) {
				return null;
			}
			// Takes the last image in the list. With three images it returns index 2. With no
			// images, or a null list, it returns null.
			return mediaMetadata.getImages().get(mediaMetadata.getImages().size() - 1);
		}
	}
}
