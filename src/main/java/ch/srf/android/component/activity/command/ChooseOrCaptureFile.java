/*
 * Opens a system chooser that offers file picking of any type together with photo and video
 * capture, after the camera and storage permissions are granted. launch checks the permissions
 * with request code 2. When they are granted, it marks the command for result code 1 and launches
 * the chooser built by buildIntent. Otherwise it parks a retry in ResultDelegate. The delegate
 * listens on an event bus for the permission outcome and the activity result. It reruns launch on
 * a grant and always hands the receiver an array of zero or one Uri, then resets itself.
 */
package ch.srf.android.component.activity.command;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;

import ch.srf.android.R;
import ch.srf.android.component.util.MediaCapture;
import ch.srf.android.core.activity.command.ActivityCommand;
import ch.srf.android.core.event.EventBus;
import ch.srf.android.core.helper.AbstractLifeCycleHelper;
import ch.srf.android.core.helper.PermissionHelper;
import ch.srf.android.core.util.ArrayUtils;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.core.util.Functions;
import ch.srf.android.core.util.StringResource;
import ch.srf.android.core.util.Toaster;

public class ChooseOrCaptureFile extends ActivityCommand
{
	private CaptureMedia takePhoto = new CaptureMedia(MediaCapture.MediaType.IMAGE);
	private CaptureMedia takeVideo = new CaptureMedia(MediaCapture.MediaType.VIDEO);
	private final ResultDelegate resultDelegate;
	/**
	 * All three permissions must be granted together for the chooser to open.
	 */
	private PermissionHelper allPermissions = new PermissionHelper(new String[]{"android.permission.CAMERA",
			"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});


	public ChooseOrCaptureFile(ResultReceiver resultReceiver) {
		resultDelegate = new ResultDelegate(resultReceiver);
	}


	@Override
	public boolean launch(Context context) {
		// On a retry the callback is still set, so the delegate is not started or attached a
		// second time.
		if(!resultDelegate.isWaiting()) {
			resultDelegate.start(context);
			allPermissions.setContext(context);
		}

		// 2 = permission request code, 1 = file chooser request code
		if(allPermissions.check(2)) {
			forResult(1);
			return super.launch(context);
		}

		// Returns true although nothing is shown yet; the parked lambda reruns launch when the
		// grant event for id 2 arrives.
		resultDelegate.wait(() -> launch(context));
		return true;
	}


	@Override
	protected Intent buildIntent(Context context) {
		Pair<Intent, MediaCapture> resultPhoto = takePhoto.buildIntentAndMediaCapture(context);
		Pair<Intent, MediaCapture> resultVideo = takeVideo.buildIntentAndMediaCapture(context);

		// Starts empty and appends only the capture intents whose MediaCapture could be created,
		// so a failing camera option is simply left out.
		Intent[] extraIntents = new Intent[0];
		if(resultPhoto != null) {
			extraIntents = ArrayUtils.add(extraIntents, resultPhoto.first);
			// The delegate keeps each capture so it can read the photo or video location when the
			// chooser returns.
			resultDelegate.setImageCapture(resultPhoto.second);
		}
		if(resultVideo != null) {
			extraIntents = ArrayUtils.add(extraIntents, resultVideo.first);
			resultDelegate.setVideoCapture(resultVideo.second);
		}

		Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
		getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
		getContentIntent.setType("*/*");

		Intent[] allIntents = ArrayUtils.add(extraIntents, getContentIntent);
		Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
		chooserIntent.putExtra(Intent.EXTRA_INTENT, getContentIntent);
		chooserIntent.putExtra(Intent.EXTRA_TITLE, new StringResource(R.string.file_chooser_title).compile(context));
		// The initial intents appear in the chooser beside the apps that answer the get-content
		// intent.
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents);

		return chooserIntent;
	}


	public interface ResultReceiver
	{
		void onReceiveResult(Uri[] uris);
	}


	/**
	 * Bridges activity results and permission events back to the receiver. It holds state between
	 * start and stop, and stop clears that state so the next launch begins fresh.
	 */
	static class ResultDelegate extends AbstractLifeCycleHelper implements EventBus.Consumer
	{
		private ResultReceiver resultReceiver;
		private EventBus eventBus;
		private MediaCapture imageCapture;
		private MediaCapture videoCapture;
		private Runnable callback;


		ResultDelegate(ResultReceiver resultReceiver) {
			this.resultReceiver = resultReceiver;
			eventBus = new EventBus(this);
		}


		public void setImageCapture(MediaCapture imageCapture) {
			this.imageCapture = imageCapture;
		}


		public void setVideoCapture(MediaCapture videoCapture) {
			this.videoCapture = videoCapture;
		}


		void start(Context context) {
			// Needs an activity context; the event bus is attached only while a request is in
			// flight.
			setContext(ContextUtil.requireActivity(context));
			eventBus.attach();
		}


		void stop() {
			setContext(null);
			eventBus.detach();
			// Clearing the callback makes isWaiting false, so the next launch starts the delegate
			// again.
			callback = null;
			imageCapture = null;
			videoCapture = null;
		}


		public void wait(Runnable callback) {
			this.callback = callback;
		}


		public boolean isWaiting() {
			return callback != null;
		}


		@Override
		protected void onActivityResult(Intent data) {
			// The request code travels in the result data; -1 when it is absent, which is then
			// ignored.
			int requestCode = data.getIntExtra("param.core.requestCode", -1);
			if(1 == requestCode) {
				// A picked file arrives as the data Uri; otherwise the location is taken from the
				// video capture, then from the image capture.
				Uri uri = data.getData();
				if(uri == null & videoCapture != null) {
					uri = videoCapture.getResult(data).getUri();
				}
				if(uri == null && imageCapture != null) {
					uri = imageCapture.getResult(data).getUri();
				}
				onFinish(uri);
			}
			super.onActivityResult(data);
		}


		@Override
		public void onEventBusEvent(EventBus.Event event) {
			String name = event.getName();
			switch(name) {
				case "event.core.activity.permissionGranted":
					// Id 2 matches the permission request code used in launch, so other permission
					// requests are ignored.
					if(2 == event.getId()) {
						if(callback != null) {
							callback.run();
						}
					}
					break;
				case "event.core.activity.permissionDenied":
					if(2 == event.getId()) {
						new Toaster(getContext()).show(R.string.file_chooser_permission_denied);
						// A denial still ends the request, delivering an empty array.
						onFinish(null);
					}
					break;
			}
		}


		/**
		 * Example: a null uri becomes an empty array and a picked uri becomes a one-element array.
		 * stop runs after delivery to drop all state.
		 */
		void onFinish(Uri uri) {
			Functions.uncheckedException(() -> {
				resultReceiver.onReceiveResult(uri != null ? new Uri[]{uri} : new Uri[0]);
			});
			stop();
		}
	}
}
