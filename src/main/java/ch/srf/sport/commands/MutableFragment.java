package ch.srf.sport.commands;

import android.os.Bundle;

/**
 * interface for updating/mutate arguments of existing fragment
 */
public interface MutableFragment
{
	/**
	 * Returns whether the existing fragment accepted the new arguments.
	 */
	boolean updateArguments(Bundle args);
}
