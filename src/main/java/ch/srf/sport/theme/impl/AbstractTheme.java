/*
 * Base for all concrete themes, supplying defaults: a fixed key-to-drawable icon table, no teaser
 * factory, no mega event, the base style, an identity sport key mapper and no-op router and web
 * view hooks. Equality depends only on the runtime class.
 */
package ch.srf.sport.theme.impl;

import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.web.WebViewFacade;
import ch.srf.android.deeplink.router.Router;
import ch.srf.sport.R;
import ch.srf.sport.model.MenuItem;
import ch.srf.sport.theme.Theme;
import ch.srf.sport.theme.ext.TeaserDelegateFactory;

public abstract class
AbstractTheme
		implements Theme
{

	@Override
	public int getBottomOrBurgerMenuIcon( MenuItem menuItem )
	{
		// A key missing from the table falls through to the error icon, so this never returns 0; a
		// null key makes the String switch throw NullPointerException.
		switch( menuItem.getKey() )
		{
			case "sport-im-tv":
				return R.drawable.menu_icon_sport_in_tv;
			case "results":
				return R.drawable.ic_resultate_bottom;
			case "push_settings":
				return R.drawable.menu_icon_push_settings;
			case "livestreams":
				return R.drawable.ic_livestreams_bottom;
			case "dev_settings":
				return R.drawable.menu_icon_dev;
			case "specialevent":
				return R.drawable.em_wm;
			case "news":
				return R.drawable.ic_home_bottom;
			case "videos":
				return R.drawable.menu_icon_video;
			case "privacy":
				return R.drawable.menu_item_privacy;
			case "more":
				return R.drawable.ic_more_bottom;
			case "podcast":
				return R.drawable.menu_icon_podcast;
			case "em_wm-tippspiel":
			case "cl-tippspiel":
				return R.drawable.menu_icon_tippspiel;
			case "contest":
				return R.drawable.menu_icon_contest;
			case "feedback":
				return R.drawable.menu_icon_feedback;
			case "broadcasts":
				return R.drawable.menu_icon_shows;
			case "impressum":
				return R.drawable.menu_icon_imprint;
		}
		return R.drawable.error_icon;
	}


	@Override
	public TeaserDelegateFactory getTeaserFactory()
	{
		return null;
	}


	@Override
	public boolean isMegaEvent()
	{
		return false;
	}


	@Override
	public int hashCode()
	{
		// Hash and equals by class keep the contains checks in Themes to one entry per theme
		// class, regardless of any fields a subclass holds.
		return getClass().hashCode();
	}


	@Override
	public boolean equals( Object obj )
	{
		if( obj == null ) return false;
		return getClass() == obj.getClass();
	}


	@Override
	public int getStyleRes()
	{
		return R.style.SrfBaseTheme_NoActionBar;
	}


	@Override
	public SportKeyMapper getSportKeyMapper( boolean isSelectedTheme )
	{
		// Returns the key unchanged, so themes that keep this leave the chained mapping in Themes
		// untouched.
		return ( sportKey, baseTopic ) -> sportKey;
	}


	@Override
	public void onSetupRouter( Router router )
	{
	}


	@Override
	public void onSetupWebViewFragment( WebViewFragment fragment, WebViewFacade.Builder webViewFacadeBuilder, boolean isSelected )
	{

	}
}
