/*
 * Static registry that derives themes from the menu and forwards most styling questions to the
 * selected theme. onGlobalInit fills the visible and all-theme lists, lets each theme register
 * deeplink routes and sets up a special event shortcut. select replaces the selected theme, while
 * extend, the icon lookup, sport key mapping and web view setup walk the lists. Themes are
 * compared by class, so each list holds at most one theme per class.
 */
package ch.srf.sport.theme;

import android.content.Context;

import ch.srf.android.Srf;
import ch.srf.android.analytics.AnalyticsEvent;
import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.web.WebViewFacade;
import ch.srf.android.core.util.Environment;
import ch.srf.android.shortcut.ShortcutManager;
import ch.srf.android.shortcut.impl.LandingpageShortcut;
import ch.srf.android.shortcut.impl.StaticShortcut;
import ch.srf.sport.R;
import ch.srf.sport.fragments.AbstractColumnFragment;
import ch.srf.sport.model.MenuItem;
import ch.srf.sport.model.SelectionModel;
import ch.srf.sport.theme.ext.TeaserDelegate;
import ch.srf.sport.theme.ext.TeaserDelegateFactory;
import ch.srf.sport.theme.ext.TeaserDelegates;
import ch.srf.sport.theme.impl.AbstractTheme;
import ch.srf.sport.theme.impl.DefaultTheme;
import ch.srf.sport.theme.impl.DevTheme;
import ch.srf.sport.theme.impl.SpecialEventTheme;
import ch.srf.sport.theme.impl.StageTheme;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// Main facade to all themes
public abstract class Themes implements Serializable
{
	/**
	 * Until select is called, a DefaultTheme answers, even in test or stage builds.
	 */
	private static Theme selectedTheme = new DefaultTheme();
	private static final List<Theme> allThemes = new ArrayList<>();
	private static final List<Theme> visibleThemes = new ArrayList<>();


	public static void onGlobalInit( List<MenuItem> menu, Context context )
	{
		// Collect all themes for current menu
		for( MenuItem menuItem : menu )
		{
			Theme theme = forMenuItem( menuItem, context );

			// Hidden menu items still add their theme to allThemes and so get routes, but not to
			// visibleThemes, which drive teasers and icons.
			if( !menuItem.getHidden() && ! visibleThemes.contains( theme ) )
			{
				visibleThemes.add( theme );
			}

			if( !allThemes.contains( theme ) )
			{
				allThemes.add( theme );
			}
		}

		// Setup routes for all themes
		for( Theme theme : allThemes )
		{
			theme.onSetupRouter( Srf.Configuration.getDeeplinkRouter() );
		}

		// Setup special event shortcut
		menu.stream()
				.filter( m -> "specialevent".equals( m.getKey() ) )
				.findAny()
				.ifPresent( menuItem ->
				{
					ShortcutManager shortcutManager = ShortcutManager.getInstance( context );
					// Clears the results shortcut and one existing landing page shortcut, if any,
					// before the special event shortcut is added.
					shortcutManager.removeShortcuts( context.getString( R.string.shortcut_results_id ) );
					shortcutManager.getShortcuts().stream()
							.filter( s -> s instanceof LandingpageShortcut )
							.findAny()
							.ifPresent( s -> shortcutManager.removeShortcuts( s.getId() ) );

					// The shortcut icon comes from the theme built for this item, so it can use
					// the item's image key.
					Theme theme = forMenuItem( menuItem, context );

					shortcutManager.addShortcuts(
							new StaticShortcut(
									context,
									R.string.shortcut_megaevent_id,
									menuItem.getLabel(),
									theme.getBottomOrBurgerMenuIcon( menuItem ),
									"srfsport://menu?&breadcrumb=" + menuItem.getKey() + "&modules=Shortcut,",
									null
							)
					);
				} );
	}

	public static void select( SelectionModel selectionModel, Context context )
	{
		// forMenuItem returns a new instance, yet isSelected still matches list entries because
		// equality is by class.
		selectedTheme = forMenuItem( selectionModel.getMenuItem(), context );
	}

	public static boolean isSelected( Theme theme )
	{
		return selectedTheme.equals( theme );
	}

	public static boolean isSelected( Class<? extends Theme> theme )
	{
		return selectedTheme.getClass() == theme;
	}


	/**
	 * Lets each visible theme's factory add or remove items in the column's list and register
	 * adapter delegates; returns only the delegates that added items.
	 */
	public static TeaserDelegates extend( List items, ThemeTeaserSupport themeTeaserSupport )
	{
		TeaserDelegates delegates = new TeaserDelegates();

		for(Theme theme : visibleThemes)
		{
			TeaserDelegateFactory factory = theme.getTeaserFactory();
			if( factory == null ) continue;

			TeaserDelegate[] teaserDelegates = factory.getTeaserDelegate( themeTeaserSupport.getColumnType(), selectedTheme );

			for( TeaserDelegate teaserDelegate : teaserDelegates )
			{
				if( teaserDelegate.isAddItems() )
				{
					for( Object teaserItem : teaserDelegate.getItems() )
					{
						if( !items.contains( teaserItem ) )
						{
							// Each item goes to the same index, so several items end up reversed:
							// [a, b] at position 0 into [x] gives [b, a, x]. The index must lie
							// within 0 to the list size or List.add throws.
							items.add( teaserDelegate.getStaticPosition(), teaserItem );
						}
					}

					// adapter extensions
					AdapterDelegate<?> adapterDelegate = teaserDelegate.getAdapterDelegate();
					if( adapterDelegate != null )
					{
						themeTeaserSupport.getAdapterDelegatesManager().addDelegate( adapterDelegate );
					}

					delegates.add( teaserDelegate );
				}
				else
				{
					// Delegates that do not add items only strip their items; their adapter
					// delegates are neither registered nor returned.
					items.removeAll( teaserDelegate.getItems() );
				}
			}
		}

		return delegates;
	}


	public static boolean isMegaEvent()
	{
		return selectedTheme.isMegaEvent();
	}


	public static Class<? extends AnalyticsEvent<?>> getColumnAnalyticsEventClass( AbstractColumnFragment<?, ?> columnFragment )
	{
		return selectedTheme.getColumnAnalyticsEventClass( columnFragment );
	}


	public static int getStyleRes()
	{
		return selectedTheme.getStyleRes();
	}


	public static int getAppBarBackground()
	{
		return selectedTheme.getAppBarBackground();
	}


	public static int getToolbarLogo( MenuItem menuItem, boolean isSelected )
	{
		return selectedTheme.getToolbarLogo( menuItem, isSelected );
	}


	public static int getBottomOrBurgerMenuIcon( MenuItem menuItem )
	{
		int icon = 0;
		// The last visible theme with a non-zero id wins; 0 means no visible theme gave one.
		for( Theme theme : visibleThemes )
		{
			int drawable = theme.getBottomOrBurgerMenuIcon( menuItem );
			if( drawable != 0 )
			{
				icon = drawable;
			}
		}
		return icon;
	}


	public static Theme.SportKeyMapper getSportKeyMapper()
	{
		// The loop runs at call time, so it sees the current selection; each theme's mapper
		// receives the previous theme's output, in allThemes order.
		return ( sportKey, baseTopic ) ->
		{
			for( Theme extension : allThemes )
			{
				sportKey = extension.getSportKeyMapper( isSelected( extension ) ).mapSportKey( sportKey, baseTopic );
			}
			return sportKey;
		};
	}

	public static void onSetupWebViewFragment( WebViewFragment fragment, WebViewFacade.Builder webViewFacadeBuilder )
	{
		for( Theme extension : allThemes )
		{
			// Each known theme is called once, told whether it is the selected one.
			extension.onSetupWebViewFragment( fragment, webViewFacadeBuilder, isSelected( extension ) );
		}
	}


	public static Theme forMenuItem( MenuItem menuItem, Context context )
	{
		String key = menuItem.getKey();

		// Current app theme (test, stage, prod)
		AbstractTheme appTheme;
		// Test is checked before Stage; any other environment gets DefaultTheme.
		if( Environment.is( Environment.Test ) )
		{
			appTheme = new DevTheme();
		}
		else if( Environment.is( Environment.Stage ) )
		{
			appTheme = new StageTheme();
		}
		else
		{
			appTheme = new DefaultTheme();
		}

		// Global event theme
		if( "specialevent".equals( key ) )
		{
			// Only the specialevent key gets its own theme, wrapping the environment theme; every
			// other key shares the environment theme.
			return new SpecialEventTheme( appTheme, context );
		}

		return appTheme;
	}
}
