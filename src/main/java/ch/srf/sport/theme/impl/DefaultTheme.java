/*
 * Production theme: red app bar, the sport logo on the news tab, a broadcast view analytics event
 * for every column, and handling of sport event deeplinks in web views when selected.
 */
package ch.srf.sport.theme.impl;

import android.net.Uri;

import ch.srf.android.analytics.AnalyticsEvent;
import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.web.WebViewFacade;
import ch.srf.android.component.web.handler.DefaultUriActionHandler;
import ch.srf.android.core.util.Functions;
import ch.srf.android.deeplink.schema.SportEvent;
import ch.srf.android.deeplink.util.Deeplink;
import ch.srf.sport.R;
import ch.srf.sport.analytics.BroadcastAndSportInTvViewEvent;
import ch.srf.sport.fragments.AbstractColumnFragment;
import ch.srf.sport.model.MenuItem;

public class
DefaultTheme
		extends AbstractTheme
{
	@Override
	public int getToolbarLogo( MenuItem menuItem, boolean itemSelected )
	{
		// The logo appears only for news while the item is not selected; every other case returns
		// 0.
		if( !itemSelected && "news".equals( menuItem.getKey() ) )
		{
			return R.drawable.logo_srf_sport;
		}

		return 0;
	}


	@Override
	public void onSetupWebViewFragment( WebViewFragment fragment, WebViewFacade.Builder webViewFacadeBuilder, boolean isSelected )
	{
		super.onSetupWebViewFragment( fragment, webViewFacadeBuilder, isSelected );

		// Handle sport event deeplinks in webviews
		if( isSelected )
		{
			String url = fragment.getUrl();
			if( url != null )
			{
				Uri uri = Uri.parse( url );

				// Only a URL that is a SportEvent deeplink gets the DefaultUriActionHandler,
				// prepended to the builder; other pages, a null URL and an unselected theme leave
				// the builder as it is.
				if( Functions.uncheckedException( () -> Deeplink.isOfType( uri, SportEvent.class ), Boolean.class ) )
				{
					webViewFacadeBuilder.prependUriActionHandler( new DefaultUriActionHandler() );
				}
			}
		}
	}


	@Override
	public Class<? extends AnalyticsEvent<?>> getColumnAnalyticsEventClass( AbstractColumnFragment<?, ?> columnFragment )
	{
		return BroadcastAndSportInTvViewEvent.class;
	}


	@Override
	public int getAppBarBackground()
	{
		return R.color.s_r_f_sport_red_digital_lightmode;
	}
}
