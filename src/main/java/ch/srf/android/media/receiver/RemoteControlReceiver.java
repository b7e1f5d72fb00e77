/*
 * Turns media-button key events into commands for one player, identified by a static UUID, through
 * a MediaPlayerFacadeRestricted built per event. The UUID, the enabled flag and the session
 * takeover are static. Every instance shares them, including the one each AdapterCallback creates.
 * attachToExistingMediaSession installs an AdapterCallback on a given MediaSessionCompat. That
 * callback feeds media-button intents through the same onReceive and maps play, pause and stop
 * straight to the facade. If installing the callback throws, it is retried on the main looper.
 */
package ch.srf.android.media.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Functions;
import ch.srf.android.media.facade.MediaPlayerFacade;
import ch.srf.android.media.facade.MediaPlayerFacadeRestricted;

import java.util.UUID;

/**
 * This RemoteControlReceiver manages remote control events for a
 * media player. This is required to enable
 * remote/bluetooth controlling playback.<br/>
 * The main system must declare the receiver like the following:
 * <pre>
 * <receiver android:name=".media.receiver.RemoteControlReceiver">
 * 		<intent-filter>
 *			<action android:name="android.intent.action.MEDIA_BUTTON" />
 *		</intent-filter>
 * </receiver>
 * </pre>
 * Do not forget to set the controlled player via
 * {@link #setCurrentUUID(UUID)}.<br/>
 */
public class RemoteControlReceiver extends BroadcastReceiver {

	/**
	 * A null value makes onReceive ignore every event until setCurrentUUID is called.
	 */
	private static UUID currentUUID;

	/**
	 * Starts true. When false, onReceive logs the event and returns before any key is handled.
	 */
	private static boolean enabled = true;

	public static void setEnabled(boolean enabled) {
		RemoteControlReceiver.enabled = enabled;
	}

	public static void setCurrentUUID(UUID uuid) {
		currentUUID = uuid;
	}

	/**
	 * At most one takeover exists. Repeated attach calls reuse it and point it at the newest
	 * session.
	 */
	private static EnemyControlTakeover enemyControlTakeover;

	public static void attachToExistingMediaSession(Context context, MediaSessionCompat mediaSessionCompat) {
		if (enemyControlTakeover == null) {
			enemyControlTakeover = new EnemyControlTakeover();
		}
		enemyControlTakeover.takeOver(context, mediaSessionCompat);
	}

	public static void detachFromExistingMediaSession() {
		if (enemyControlTakeover != null) {
			enemyControlTakeover.leave();
			// Cleared after leaving, so the next attach creates a new takeover.
			enemyControlTakeover = null;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (LogHelper.isEnabled
				(LogHelper.DEBUG)) {
			LogHelper.log
				(this, LogHelper.DEBUG, "remote control event received - intent: {0}", intent);
		}

		if (!enabled) {
			if (LogHelper.isEnabled(LogHelper.DEBUG)) {
				LogHelper.log(this, LogHelper.DEBUG, "remote control is disabled");
			}
			return;
		}

		// Intents without extras cannot carry EXTRA_KEY_EVENT, so they end here.
		if (currentUUID == null || intent == null || intent.getExtras() == null) {
			return;
		}

		KeyEvent event = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
		if (event == null) {
			return;
		}

		// Only key-down counts, so one press (down then up) triggers one command.
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return;
		}

		MediaPlayerFacade<UUID> mp = new MediaPlayerFacadeRestricted(context, currentUUID);

		switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_MEDIA_STOP:
				mp.stop();
				break;
			case KeyEvent.KEYCODE_MEDIA_PAUSE:
				mp.pause();
				break;
			case KeyEvent.KEYCODE_MEDIA_PLAY:
				mp.play();
				break;
			case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
			case KeyEvent.KEYCODE_HEADSETHOOK:
				// toggle between play and pause depending on the player state
				if (1 != mp.getState() && 5 != mp.getState()) {
					mp.play();
				} else {
					mp.pause();
				}
				break;
			// Other key codes, such as next or previous, are ignored.
			default:
				break;
		}

	}

	static class EnemyControlTakeover {

		MediaSessionCompat mediaSessionCompat;
		Handler handler = new Handler(Looper.getMainLooper());
		/**
		 * Reset by takeOver and increased on each attempt. It bounds the retries in takeOverImpl.
		 */
		int attachTryCount = 0;

		public void takeOver(Context context, MediaSessionCompat mediaSessionCompat) {
			attachTryCount = 0;
			this.mediaSessionCompat = mediaSessionCompat;
			takeOverImpl(context);
		}

		private void takeOverImpl(Context context) {
			attachTryCount += 1;
			try {
				mediaSessionCompat.setCallback(new AdapterCallback(context));
			} catch (Exception e) {
				LogHelper.log(RemoteControlReceiver.class, LogHelper.INFO, "no current media session available");
				// Attempts 1 to 3 schedule a retry 3 s later, and attempt 4 does not. That gives
				// at most four tries spread over about 9 seconds.
				if (attachTryCount <= 3) {
					handler.postDelayed(() -> takeOverImpl(context), 3000L);
				}
			}
		}

		public void leave() {
			Functions.uncheckedException(() -> {
				// Removes the adapter callback. A failure is handed to
				// Functions.uncheckedException with the given message.
				mediaSessionCompat.setCallback(null);
			}, "no current media session available");
		}

	}

	static class AdapterCallback extends MediaSessionCompat.Callback {

		Context context;
		RemoteControlReceiver receiver;

		AdapterCallback(Context context) {
			this.context = context;
			// Each callback owns its own receiver instance, but that instance reads the shared
			// static UUID and enabled flag.
			this.receiver = new RemoteControlReceiver();
		}

		@Override
		public boolean onMediaButtonEvent(Intent mediaButton) {
			receiver.onReceive(context, mediaButton);
			// Returning true marks the button handled, so the base Callback does not also turn it
			// into onPlay or onPause.
			return true;
		}

		@Override
		public void onPlay() {
			// Transport-control calls from the session go straight to the facade for the current
			// UUID.
			MediaPlayerFacade<UUID> mp = new MediaPlayerFacadeRestricted(context, currentUUID);
			mp.play();
		}

		@Override
		public void onPause() {
			MediaPlayerFacade<UUID> mp = new MediaPlayerFacadeRestricted(context, currentUUID);
			mp.pause();
		}

		@Override
		public void onStop() {
			MediaPlayerFacade<UUID> mp = new MediaPlayerFacadeRestricted(context, currentUUID);
			mp.stop();
		}

	}

}
