/*
 * Pages a list of columns in a ViewPager, creating each page's fragment through a FragmentCreator.
 * Each created page is kept as a FragmentViewPagerDelegate in a sparse array keyed by position:
 * getItem adds it and destroyItem removes it. Only pages in that array can be returned, activated
 * or reported to the listener. setPosition is the one place the current index changes. It calls
 * onPositionChanged to activate the new page and deactivate the others, then posts the listener
 * callback. The expected order is withColumns and withCreator, then bindViewPager; unbindViewPager
 * clears the pager, the position, the pages and the listener.
 */
package ch.srf.sport.adapters;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ch.srf.android.component.fragment.AbstractFragment;
import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.web.WebViewFacade;
import ch.srf.android.component.web.javascript.SrfAndroid;
import ch.srf.android.core.activity.Referrer;
import ch.srf.sport.fragments.AbstractWebViewColumnFragment;
import ch.srf.sport.fragments.WebViewToolbarFragment;
import ch.srf.sport.model.Column;
import ch.srf.sport.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractColumnViewPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener, SrfAndroid.ViewPagerSupport.WebViewFacadeProvider {

    private final AbstractFragment<?> parent;
    /**
     * Holds only the pages the pager has currently created; the key is the page position.
     */
    private final SparseArray<FragmentViewPagerDelegate> fragments = new SparseArray<>();
    /**
     * -1 means no page is current, and then getCurrentFragment returns null.
     */
    private int position = -1;
    private List<Column> columns = new ArrayList<>();
    private OnCurrentFragmentChangedListener onCurrentFragmentChangedListener;
    /**
     * The page to make current once getItem creates it. getItem resets it to -1 when that page is
     * created, and onPageSelected uses it to tell pager-driven selections from user ones.
     */
    private int initialPosition = -1;
    private FragmentCreator fragmentCreator;
    /**
     * Bound to the looper of the thread that built the adapter. Posting to it delays listener
     * callbacks until the current pager callback has returned.
     */
    private final Handler handler = new Handler();
    private ViewPager viewPager;

    AbstractColumnViewPagerAdapter(AbstractFragment<?> parent) {
        // Pages live in the parent's child fragment manager. Only the visible page fragment is
        // resumed, and the others stay at most started.
        super(parent.getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.parent = parent;
    }

    public void setOnCurrentFragmentChangedListener(OnCurrentFragmentChangedListener onCurrentFragmentChangedListener) {
        this.onCurrentFragmentChangedListener = onCurrentFragmentChangedListener;
    }

    @NonNull
    public AbstractColumnViewPagerAdapter withColumns(List<Column> columns) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list change
        // the pages.
        this.columns = columns;
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    public AbstractColumnViewPagerAdapter  withCreator(FragmentCreator fragmentCreator) {
        this.fragmentCreator = fragmentCreator;
        return this;
    }

    @NonNull
    public AbstractColumnViewPagerAdapter bindViewPager(ViewPager viewPager, int position) {
        this.viewPager = viewPager;
        // reset the adapter so that previously added pages are dropped
        this.viewPager.setAdapter(null);
        this.viewPager.setAdapter(this);
        // The listener is added on every bind; unbindViewPager is where it is removed.
        this.viewPager.addOnPageChangeListener(this);
        this.initialPosition = position;
        return this;
    }

    @NonNull
    public AbstractColumnViewPagerAdapter unbindViewPager() {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
            this.viewPager.setAdapter(null);
            this.viewPager = null;
        }
        // After this no page is current, so getCurrentFragment returns null until a page is
        // selected again.
        this.position = -1;
        if (this.fragments != null) {
            this.fragments.clear();
        }
        this.onCurrentFragmentChangedListener = null;
        return this;
    }

    public List<Fragment> getAddedFragments() {
        List<Fragment> addedFragments = new ArrayList<>();
        // Walks the keys in ascending position order and returns each created page's fragment.
        for (int i = 0; i < fragments.size(); i++) {
            int key = fragments.keyAt(i);
            addedFragments.add(fragments.get(key).getFragment());
        }
        return addedFragments;
    }

    public boolean isColumnChange(List<Column> newColumns) {
        // True when size, order or any element differs by Column.equals. A null argument also
        // counts as a change.
        return !this.columns.equals(newColumns);
    }

    public Fragment getCurrentFragment() {
        // Also null when the current page's delegate has already been destroyed and removed.
        return (position != -1) ? getAddedFragment(position) : null;
    }

    private Fragment getAddedFragment(int position) {
        FragmentViewPagerDelegate fragmentDelegate = this.fragments.get(position);
        return (fragmentDelegate != null) ? fragmentDelegate.getFragment() : null;
    }

    @Override
    public Fragment getItem(int position) {
        // The creator must be set before the pager asks for pages, or this call throws.
        FragmentViewPagerDelegate fragmentDelegate = fragmentCreator.create(parent.getContext(), position, getColumn(position));
        Fragment fragment;

        // The summary is the label of the menu item stored in the parent's arguments, or null when
        // there is none.
        String menuItemSummary = null;
        AbstractFragment<?> abstractFragment = parent;
        Bundle arguments = abstractFragment.getArguments();
        if (arguments != null) {
            MenuItem menuItem = (MenuItem) arguments.getSerializable("ch.srf.sport.MENU_ITEM");
            if (menuItem != null) {
                menuItemSummary = menuItem.getLabel();
            }
        }

        Column column = columns.get(position);
        // With one column, the page is always current and gets the column label and level 0. With
        // more columns, it is current only if it is the pager's current item, and it gets the menu
        // label, the column label and level 1. For example, with 3 columns and the pager on 0,
        // getItem(1) calls setCurrent(false, null, menuLabel, columnLabel, 1).
        if (columns.size() == 1) {
            // This runs before append, so onPositionChanged finds no delegate at 0 yet. The next
            // line activates it directly, and the posted listener callback runs after the append
            // and does find it.
            setPosition(0, false);
            fragmentDelegate.setCurrent(true, null, column.getLabel(), null, 0);
        } else {
            // Needs a bound viewPager whenever there are two or more columns.
            boolean isCurrent = (viewPager.getCurrentItem() == position);
            fragmentDelegate.setCurrent(isCurrent, null, menuItemSummary, column.getLabel(), 1);
        }

        // SparseArray.append is fast for ascending keys and falls back to put for a lower key.
        fragments.append(position, fragmentDelegate);

        // The initial page becomes current only after its delegate is appended, so
        // onPositionChanged can activate it. Resetting initialPosition to -1 makes every later
        // onPageSelected count as from the user.
        if (position == initialPosition) {
            initialPosition = -1;
            setPosition(position, false);
        }

        fragment = fragmentDelegate.getFragment();

        return fragment;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Column column = columns.get(position);
        if (column != null) {
            return column.getLabel();
        } else {
            return null;
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Dropping the entry keeps getCurrentFragment, activation and the listener away from the
        // destroyed page; super then removes the fragment.
        FragmentViewPagerDelegate delegate = fragments.get(position);
        if (delegate != null) {
            fragments.remove(position);
        }
        super.destroyItem(container, position, object);
    }

    @Override
    public WebViewFacade getWebViewFacade(int position) {
        // Unwraps a column or toolbar container to its inner WebViewFragment. It returns null when
        // no page exists at the position or no web view is found.
        Fragment f = null;
        if (this.fragments.get(position) != null) {
            f = this.fragments.get(position).getFragment();
        }

        if (f instanceof AbstractWebViewColumnFragment) {
            f = ((AbstractWebViewColumnFragment)f).getWebViewFragment();
        }
        else if (f instanceof WebViewToolbarFragment) {
            f = ((WebViewToolbarFragment)f).getWebViewFragment();
        }

        return (f instanceof WebViewFragment) ? ((WebViewFragment) f).getWebViewFacade() : null;
    }

    @Override
    public void onPageSelected(int position) {
        // A selection of the page still held in initialPosition counts as not from the user. Once
        // getItem has reset it to -1, every selection does.
        boolean fromUser = position != initialPosition;
        setPosition(position, fromUser);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Do nothing
    }

    /**
     * By default the page only copies the parent's current state; subclasses override this to pass
     * more.
     */
    protected void onActivateFragment(Column column, FragmentViewPagerDelegate fragmentDelegate, AbstractFragment<?> activeFragment) {
        fragmentDelegate.setCurrent(activeFragment.isCurrent(), null);
    }

    /**
     * Activates the new page if it has been created, then sets every other created, non-destroyed
     * page to not current.
     */
    protected void onPositionChanged(Column column, int position, boolean fromUser) {
        FragmentViewPagerDelegate activeDelegate = fragments.get(position);
        if (activeDelegate != null) {
            onActivateFragment(column, activeDelegate, parent);
        }

        // Deactivate non-active fragments
        for (int i = 0, len = fragments.size(); i < len; i++) {
            // The newly current page is skipped here because it was handled above.
            if (fragments.keyAt(i) == position) {
                // nop
            } else {
                FragmentViewPagerDelegate delegate = fragments.valueAt(i);
                // Maybe deactivate, if wasn't just destroyed
                if (delegate != null && !delegate.isDestroyed()) {
                    delegate.setCurrent(false, null);
                }
            }
        }
    }

    private Column getColumn(int position) {
        return columns.get(position);
    }

    /**
     * Hooks and the listener fire only on a real change, so selecting the same index again does
     * nothing.
     */
    private void setPosition(int position, boolean fromUser) {
        int old = this.position;
        this.position = position;
        if (old != this.position) {
            onPositionChanged(getColumn(this.position), this.position, fromUser);
            fireOnCurrentFragmentChanged();
        }
    }

    private void fireOnCurrentFragmentChanged() {
        if (onCurrentFragmentChangedListener != null) {
            // The position is captured now, but the delegate is looked up when the posted task
            // runs. Nothing is reported if that page was destroyed or unbind cleared the listener
            // in the meantime.
            final int position = this.position;
            handler.post(() -> {
                if (fragments != null && onCurrentFragmentChangedListener != null) {
                    FragmentViewPagerDelegate fragmentDelegate = fragments.get(position);
                    if (fragmentDelegate != null) {
                        onCurrentFragmentChangedListener.onCurrentFragmentChanged(fragmentDelegate.getFragment(), getColumn(position), position);
                    }
                }
            });
        }
    }

    public interface OnCurrentFragmentChangedListener {
        public void onCurrentFragmentChanged(Fragment fragment, Column column, int position);
    }

    /**
     * Wraps a page fragment so the adapter can mark it current or not. The extra params carry
     * labels and an analytics level, as in getItem.
     */
    public interface FragmentViewPagerDelegate {
        public Fragment getFragment();

        public boolean isDestroyed();

        public void setCurrent(boolean current, Referrer referrer, Object... params);
    }

    /**
     * Called from getItem for every page the pager needs, with that page's column.
     */
    public interface FragmentCreator {
        public FragmentViewPagerDelegate create(Context context, int position, Column column);
    }
}
