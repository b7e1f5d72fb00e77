/*
 * Theme for the EURO 2020 mega event. It uses its own toolbar background, shows no toolbar logo,
 * swaps the menu icon for the euro-2020 item and reports itself as a mega event. Column fragments
 * report through an analytics event that builds EURO 2020 labels from the page title.
 */
package ch.srf.sport.theme.impl;

import ch.srf.android.analytics.AnalyticsContext;
import ch.srf.android.analytics.AnalyticsEvent;
import ch.srf.sport.R;
import ch.srf.sport.analytics.LandingPageViewEvent;
import ch.srf.sport.fragments.AbstractColumnFragment;
import ch.srf.sport.model.MenuItem;

public class Euro2020 extends AbstractTheme {

    private static final String EURO2020 = "euro-2020";
    private static final String NEWS_LP_ID = "17924951";
    private static final String DEEPLINK_NEWS = "srfsport://menu?breadcrumb=" + EURO2020 + ",em_news";

    @Override
    public int getAppBarBackground() {
        return R.drawable.bg_toolbar_euro2020;
    }

    @Override
    public int getToolbarLogo(MenuItem menuItem, boolean isDrawerOpen) {
        // Returns 0 for every menu item and drawer state.
        return 0;
    }

    @Override
    public int getBottomOrBurgerMenuIcon(MenuItem menuItem) {
        // Only the item keyed euro-2020 gets the event icon; all other items fall back to the base
        // theme.
        if (EURO2020.equals(menuItem.getKey())) {
            return R.drawable.menu_icon_euro2020;
        }
        return super.getBottomOrBurgerMenuIcon(menuItem);
    }

    @Override
    public boolean isMegaEvent() {
        return true;
    }

    @Override
    public Class<? extends AnalyticsEvent<?>> getColumnAnalyticsEventClass(AbstractColumnFragment<?, ?> abstractColumnFragment) {
        return Em2020LandingPageEvent.class;
    }

    public static class Em2020LandingPageEvent extends LandingPageViewEvent {

        private static final String TITLE = "euro-2020-%s";
        private static final String EVENT_TITLE = "EURO 2020";

        public Em2020LandingPageEvent(Dto dto) {
            super(dto);
        }

        @Override
        protected void onPrepare(AnalyticsContext analyticsContext) {
            super.onPrepare(analyticsContext);
            String title = getTitle();
            // For a title of Gruppen, title and contentId are both "euro-2020-gruppen" and
            // titlePretty is "EURO 2020 Gruppen". category3 and level2 keep the raw title.
            setLabel("title", String.format(TITLE, title).toLowerCase());
            setLabel("titlePretty", EVENT_TITLE + " " + title);
            setLabel("contentId", String.format(TITLE, title).toLowerCase());
            setLabel("category1", "Sport");
            setLabel("category2", EVENT_TITLE);
            setLabel("category3", title);
            setLabel("level1", EVENT_TITLE);
            setLabel("level2", title);
            setLabel("contentFilter", "Alle");
        }
    }

}
