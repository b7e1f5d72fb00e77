/*
 * Builds a camera intent for either a photo or a video. canLaunch creates a MediaCapture for the
 * hosting activity, and buildIntent uses it for photos, so canLaunch must run first.
 * buildIntentAndMediaCapture does both steps and returns the intent with its capture. It returns
 * null when the capture cannot be created, for example when the context does not resolve to an
 * activity.
 */
package ch.srf.android.component.activity.command;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Pair;

import ch.srf.android.component.util.MediaCapture;
import ch.srf.android.core.activity.command.ActivityCommand;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.ContextUtil;

public class CaptureMedia extends ActivityCommand
{

	private MediaCapture.MediaType mediaType;
	private MediaCapture mediaCapture;


	/**
	 * Leaves mediaType null, which buildIntent handles like an image request.
	 */
	public CaptureMedia() {
	}


	CaptureMedia(MediaCapture.MediaType mediaType) {
		this.mediaType = mediaType;
	}


	Pair<Intent, MediaCapture> buildIntentAndMediaCapture(Context context) {
		if(canLaunch(context)) {
			return Pair.create(buildIntent(context), mediaCapture);
		}
		return null;
	}


	@Override
	protected boolean canLaunch(Context context) {
		try {
			mediaCapture = new MediaCapture(ContextUtil.requireActivity(context), mediaType);
			return true;
		}
		catch(Exception ex) {
			LogHelper.log(this, LogHelper.ERROR, "create media capture", ex);
			return false;
		}
	}


	@Override
	protected Intent buildIntent(Context context) {
		// Only the image intent gets the capture attached; the video intent is returned bare.
		if(MediaCapture.MediaType.VIDEO.equals(mediaType)) {
			return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		} else {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			return mediaCapture.attach(intent);
		}
	}

}
