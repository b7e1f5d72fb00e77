/*
 * Theme for the specialevent menu item: marks a mega event, takes the app bar background from the
 * wrapped environment theme, returns 0 as toolbar logo and resolves its menu icon from the item's
 * image key.
 */
package ch.srf.sport.theme.impl;

import android.content.Context;

import ch.srf.android.analytics.AnalyticsEvent;
import ch.srf.sport.R;
import ch.srf.sport.analytics.BroadcastAndSportInTvViewEvent;
import ch.srf.sport.fragments.AbstractColumnFragment;
import ch.srf.sport.model.MenuItem;
import ch.srf.sport.theme.Theme;

public class
SpecialEventTheme
		extends AbstractTheme
{
	private final Theme currentAppTheme;
	private final Context context;


	public
	SpecialEventTheme( Theme currentAppTheme, Context context )
	{
		this.currentAppTheme = currentAppTheme;
		this.context = context;
	}


	@Override
	public boolean isMegaEvent()
	{
		return true;
	}


	@Override
	public int getAppBarBackground()
	{
		return currentAppTheme.getAppBarBackground();
	}


	@Override
	public Class<? extends AnalyticsEvent<?>> getColumnAnalyticsEventClass( AbstractColumnFragment<?, ?> columnFragment )
	{
		return BroadcastAndSportInTvViewEvent.class;
	}


	@Override
	public int getToolbarLogo( MenuItem menuItem, boolean itemSelected )
	{
		return 0;
	}


	@Override
	public int getBottomOrBurgerMenuIcon( MenuItem menuItem )
	{
		if( "specialevent".equals( menuItem.getKey() ) )
		{
			if( menuItem.getImageKey() == null )
			{
				return R.drawable.em_wm;
			}

			// getIdentifier returns 0 when no drawable has that name, which
			// Themes.getBottomOrBurgerMenuIcon treats as no icon from this theme.
			return context.getResources().getIdentifier( menuItem.getImageKey(), "drawable", context.getPackageName() );
		}

		// Other keys fall back to the base icon table.
		return super.getBottomOrBurgerMenuIcon( menuItem );
	}
}
