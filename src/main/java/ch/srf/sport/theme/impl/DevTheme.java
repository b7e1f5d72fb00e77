package ch.srf.sport.theme.impl;

import ch.srf.sport.R;

/**
 * Extends DefaultTheme as this is the app base.
 */
@SuppressWarnings( "WeakerAccess" )
public class
DevTheme
		extends DefaultTheme
{

	@Override
	public int getAppBarBackground()
	{
		// A drawable here, not a color like DefaultTheme; callers must accept both kinds.
		return R.drawable.bg_toolbar_dev;
	}
}
