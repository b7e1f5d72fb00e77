/*
 * Describes one fragment navigation step: a target container, a tag and arguments, which run
 * against a FragmentManager with or without animation.
 */
package ch.srf.sport.commands;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public interface Command
{
	public interface FragmentCreator<T extends Fragment>
	{
		T create();
	}

	void execute(FragmentManager fm, boolean animate);

	int getContainerId();

	String getFragmentTag();

	void setArguments(Bundle args);

	void setFragmentTag(String fragmentTag);
}
