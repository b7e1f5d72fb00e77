/*
 * Opens PopupActivity showing a given fragment class. buildBundle adds the class name and title
 * under the keys PopupActivity reads; the one-argument constructor leaves the title null.
 */
package ch.srf.android.component.activity.command;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ch.srf.android.component.activity.PopupActivity;
import ch.srf.android.core.activity.command.OpenActivity;

public class OpenPopup extends OpenActivity
{

	private Class<? extends Fragment> contentClass;

	private String title;

	//
	// Constructor
	//


	public OpenPopup(Class<? extends Fragment> contentClass) {
		this(contentClass, null);
	}


	public OpenPopup(Class<? extends Fragment> contentClass, String title) {
		super(PopupActivity.class);
		this.contentClass = contentClass;
		this.title = title;
	}


	//
	// ActivityCommand
	//


	@Override
	protected Bundle buildBundle() {
		Bundle bundle = super.buildBundle();
		// PopupActivity resolves this name with Class.forName, so the class needs a public
		// no-argument constructor.
		bundle.putString("param.core.contentFragment", contentClass.getName());
		bundle.putString("param.core.title", title);

		return bundle;
	}
}
