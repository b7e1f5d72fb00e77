/*
 * A material tab layout whose tabs can use an inflated custom header with a selected and
 * unselected text color pair. The two colors are read from tabTextColor and tabSelectedTextColor
 * at construction and combined into one ColorStateList only when both are present.
 * setupWithViewPager puts the header layout on each tab. selectTab marks the chosen tab's custom
 * view selected, so the list shows the selected color.
 */
package ch.srf.android.component.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import ch.srf.android.component.util.Iterators;
import ch.srf.android.core.util.XmlAttribute;

import com.google.android.material.R;

public class TabLayout extends com.google.android.material.tabs.TabLayout {

    private static final XmlAttribute<Integer> TAB_TEXT_COLOR = new XmlAttribute<Integer>("tabTextColor", "color").with(R.attr.class);
    private static final XmlAttribute<Integer> TAB_SELECTED_TEXT_COLOR = new XmlAttribute<Integer>("tabSelectedTextColor", "color").with(R.attr.class);

    private ColorStateList tabTextColors;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        construct(context, attrs);
    }

    protected void construct(Context context, AttributeSet attrs) {
        if(attrs != null) {
            Integer tabTextColor1 = TAB_TEXT_COLOR.in(context).from(attrs).get();
            Integer tabTextColor2 = TAB_SELECTED_TEXT_COLOR.in(context).from(attrs).get();

            if(tabTextColor1 != null && tabTextColor2 != null) {
                tabTextColors = makeSelector(tabTextColor1, tabTextColor2);
            }
        }
    }

    @Override
    public void selectTab(Tab tab, boolean updateIndicator) {
        super.selectTab(tab, updateIndicator);
        setTabSelected(tab);
    }

    public void setupWithViewPager(ViewPager viewPager, int tabHeaderLayout) {
        super.setupWithViewPager(viewPager);

        Iterators.each(tab -> {
            tab.setCustomView(tabHeaderLayout);

            if(tabTextColors != null && tab.getCustomView() instanceof android.widget.TextView) {
                ((android.widget.TextView)tab.getCustomView()).setTextColor(tabTextColors);
            }
        }, this);
    }

    /**
     * The selected state set comes first because a ColorStateList takes the first set that
     * matches. The empty set matches any state and so acts as the fallback.
     */
    private ColorStateList makeSelector(int color, int selectedColor) {
        return new ColorStateList(new int[][] {new int[] {android.R.attr.state_selected}, new int[] {} }, new int[] {selectedColor, color});
    }

    /**
     * Every other tab with a custom view is set unselected, so only one header shows the selected
     * color.
     */
    private void setTabSelected(Tab tab) {
        Iterators.each(t -> {
            if(t != null && t.getCustomView() != null) {
                boolean selected = t.equals(tab);
                t.getCustomView().setSelected(selected);
            }
        }, this);
    }
}
