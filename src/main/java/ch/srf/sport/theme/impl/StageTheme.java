/*
 * Default theme with the stage toolbar background drawable.
 */
package ch.srf.sport.theme.impl;

import ch.srf.sport.R;

public class StageTheme extends DefaultTheme
{
	@Override
	public int getAppBarBackground()
	{
		return R.drawable.bg_toolbar_stage;
	}
}
