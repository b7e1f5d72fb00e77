/*
 * Column pager adapter that records analytics on every position change before the base class
 * activates the pages. It also activates each page with the menu label, column label and an
 * analytics level based on the column count.
 */
package ch.srf.sport.adapters;

import android.os.Bundle;

import ch.srf.android.Srf;
import ch.srf.android.analytics.AnalyticsContext;
import ch.srf.android.component.fragment.AbstractFragment;
import ch.srf.sport.model.Column;
import ch.srf.sport.model.MenuItem;

public class ColumnViewPagerAdapter extends AbstractColumnViewPagerAdapter {

    public ColumnViewPagerAdapter(AbstractFragment fragment) {
        super(fragment);
    }

    @Override
    protected void onActivateFragment(Column column, FragmentViewPagerDelegate fragmentDelegate, AbstractFragment<?> activeFragment) {
        // The summary is the label of the menu item in the active fragment's arguments, or null
        // when it is absent.
        String menuItemSummary = null;
        AbstractFragment<?> abstractFragment = activeFragment;
        Bundle arguments = abstractFragment.getArguments();
        if (arguments != null) {
            MenuItem menuItem = (MenuItem) arguments.getSerializable("ch.srf.sport.MENU_ITEM");
            if (menuItem != null) {
                menuItemSummary = menuItem.getLabel();
            }
        }

        boolean isCurrent = activeFragment.isCurrent();
        fragmentDelegate.setCurrent(
            isCurrent,
            null,
            menuItemSummary,
            column.getLabel(),
            getAnalyticsMaxLevel(activeFragment)
        );
    }

    @Override
    protected void onPositionChanged(Column column, int position, boolean fromUser) {
        // The analytics context is updated before any page is activated.
        updateAnalyticsContext(column, fromUser);
        super.onPositionChanged(column, position, fromUser);
    }

    private void updateAnalyticsContext(Column column, boolean fromUser) {
        AnalyticsContext analyticsContext = Srf.Configuration.getAnalyticsContext();

        // Level 1 is set on every change, whether selected by the user or by code.
        analyticsContext.setLevel(1, column.getKey());

        // Set Module-1 only for user navigation and only if no module has been set yet
        if (fromUser && (analyticsContext.getModule1()== null || analyticsContext.getModule1().isEmpty())) {
            analyticsContext.setModule1("Säulen-Navigation");
        }
    }

    private int getAnalyticsMaxLevel(AbstractFragment fragment) {
        // The level is 1 with more than one column and 0 otherwise; for example, 3 columns give 1.
        // This matches the 0 or 1 that getItem passes.
        int activeCount = getCount();
        int maxLevel = 0;
        if (activeCount > 1) {
            maxLevel = 1;
        }
        return maxLevel;
    }
}
