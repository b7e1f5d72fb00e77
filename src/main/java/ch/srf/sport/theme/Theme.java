/*
 * Contract each app theme fulfils: resource ids for logos, icons, app bar and style, an optional
 * teaser factory, an analytics event class, and hooks for sport key mapping, web views and
 * deeplink routes. Themes calls these, often passing whether the theme is the selected one.
 */
package ch.srf.sport.theme;

import android.graphics.Rect;

import ch.srf.android.analytics.AnalyticsEvent;
import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.web.WebViewFacade;
import ch.srf.android.deeplink.router.Router;
import ch.srf.sport.fragments.AbstractColumnFragment;
import ch.srf.sport.model.MenuItem;
import ch.srf.sport.theme.ext.TeaserDelegateFactory;

public interface
Theme
{

	int getToolbarLogo( MenuItem menuItem, boolean itemSelected );


	int getBottomOrBurgerMenuIcon( MenuItem menuItem );


	int getAppBarBackground();


	TeaserDelegateFactory getTeaserFactory();


	boolean isMegaEvent();


	int getStyleRes();


	Class<? extends AnalyticsEvent<?>> getColumnAnalyticsEventClass( AbstractColumnFragment<?, ?> columnFragment );


	SportKeyMapper getSportKeyMapper( boolean isSelectedTheme );


	void onSetupWebViewFragment( WebViewFragment fragment, WebViewFacade.Builder webViewFacadeBuilder, boolean isSelected );


	void onSetupRouter( Router router );


	interface
	Decorator
	{
		void decorate( Rect outRect );
	}


	interface
	SportKeyMapper
	{
		/**
		 * Returns the possibly rewritten key; Themes chains these mappers, feeding each result
		 * into the next.
		 */
		String mapSportKey( String sportKey, String baseTopic );
	}
}
