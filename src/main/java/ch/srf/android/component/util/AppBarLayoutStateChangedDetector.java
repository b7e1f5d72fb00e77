/*
 * Turns AppBarLayout offset callbacks into three states and reports only transitions. An offset of
 * 0 is EXPANDED, an absolute offset of at least the collapsible height computed from the children
 * is COLLAPSED, and anything between is IDLE. The last state is kept in a field that starts at
 * IDLE, so the first EXPANDED or COLLAPSED always fires. With ignoreIdleState, which is the
 * default, IDLE offsets are dropped before the comparison and the stored state stays at the last
 * EXPANDED or COLLAPSED.
 */
package ch.srf.android.component.util;

import android.view.View;

import ch.srf.android.core.util.AppUtil;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarLayoutStateChangedDetector implements AppBarLayout.OnOffsetChangedListener {


    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private final OnStateChangedListener onStateChangedListener;
    private       State                  state;
    private       boolean                ignoreIdleState;

    public AppBarLayoutStateChangedDetector(OnStateChangedListener listener) {
        this(listener, true);
    }
    public AppBarLayoutStateChangedDetector(OnStateChangedListener listener, boolean ignoreIdleState) {
        this.onStateChangedListener = listener;
        this.state = State.IDLE;
        this.ignoreIdleState = ignoreIdleState;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State newState = State.IDLE;
        if (verticalOffset == 0) {
            newState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= calculateCollapsibleOffsetY(appBarLayout)) {
            newState = State.COLLAPSED;
        }

        // Returning here leaves state untouched, so a run of IDLE offsets between two equal states
        // produces no callback.
        if (ignoreIdleState && State.IDLE.equals(newState)) {
            return;
        }

        boolean changed = !newState.equals(state);
        state = newState;

        if (changed) {
            //call listener only if state did change!
            this.onStateChangedListener.onStateChanged(appBarLayout, newState);
        }

    }

    /**
     * Claculate the Y-offset that need to be "scrolled" to do a complete collapsing
     *
     * @param layout the app bar layout
     * @return offset size in pixel
     */
    private int calculateCollapsibleOffsetY(AppBarLayout layout) {
        //size off all children's that will be scrolled during collapsing
        int offset = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View    child  = layout.getChildAt(i);
            // The cast requires every child to carry AppBarLayout.LayoutParams.
            boolean isFlag = AppUtil.isFlag(((AppBarLayout.LayoutParams) child.getLayoutParams()).getScrollFlags(), AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            if (isFlag) {
                offset += child.getHeight();
                // Example: a scrolling child 200 px high, marked exit-until-collapsed with a
                // minimum height of 56, adds 144 to the offset.
                if (AppUtil.isFlag(((AppBarLayout.LayoutParams) child.getLayoutParams()).getScrollFlags(), AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED)) {
                    offset -= child.getMinimumHeight();
                }
            }
        }
        return offset;
    }


    public interface OnStateChangedListener {
        void onStateChanged(AppBarLayout appBarLayout, State state);
    }

}
