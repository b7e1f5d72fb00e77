/*
 * Adds nothing to AbstractColumnViewPagerAdapter and only hands the owning fragment to its
 * constructor.
 */
package ch.srf.sport.adapters;

import ch.srf.android.component.fragment.AbstractFragment;

public class LiveCenterViewPagerAdapter extends AbstractColumnViewPagerAdapter {

    public LiveCenterViewPagerAdapter(AbstractFragment fragment) {
        super(fragment);
    }
}
