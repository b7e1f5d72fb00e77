/*
 * Opens the picture details pager in a popup; withGallery attaches the gallery as an argument
 * under a fixed key and returns this command for chaining.
 */
package ch.srf.android.component.activity.command;

import ch.srf.android.component.entity.Gallery;
import ch.srf.android.component.fragment.PictureDetailsPagerFragment;
import ch.srf.android.core.activity.command.ActivityCommand;

public class OpenPictureDetails extends OpenPopup
{
	public OpenPictureDetails() {
		super(PictureDetailsPagerFragment.class);
	}


	public ActivityCommand withGallery(Gallery gallery) {
		withArg("ch.srf.android.component.PICTURE_DETAILS_MODELS", gallery);
		return this;
	}

}
