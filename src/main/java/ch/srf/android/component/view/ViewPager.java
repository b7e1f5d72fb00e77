/*
 * Extends the AndroidX pager so that a configurable touch region decides whether horizontal drags
 * go to child content or to page swiping, and keeps its own set of page change listeners. On each
 * ACTION_DOWN, dispatchTouchEvent tests the touch point against the stored region and sets two
 * flags that canScroll reads for the rest of the gesture. While disabled, the pager neither
 * intercepts nor handles touches. Children that already have a ViewGroup parent are detached
 * before being added.
 */
package ch.srf.android.component.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Functions;

import java.util.HashSet;
import java.util.Set;

public class ViewPager extends androidx.viewpager.widget.ViewPager {

    /**
     * Region in view pixels; -1 in left, right or top stands for the current width or height and
     * is resolved on each touch down. While it is null the region test is skipped and both flags
     * keep their previous values.
     */
    private Rect horizontalScrollRegion;
    private boolean canScrollHorizontal;
    private Set<OnPageChangeListener> onPageChangeListeners = new HashSet<>();

    private boolean disableConcurrentSwipe;

    public ViewPager(Context context, AttributeSet set) {
        super(context, set);
        construct(context, set);
    }

    protected void construct(Context context, AttributeSet set) {}

    public boolean canScrollHorizontal() {
        return canScrollHorizontal;
    }

    public void setCanScrollHorizontally(boolean canScrollHorizontally) {
        this.canScrollHorizontal = canScrollHorizontally;
    }

    public void setHorizontalScrollRegion(Rect horizontalScrollRegion) {
        this.horizontalScrollRegion = horizontalScrollRegion;
    }

    public void setDisableConcurrentSwipe(boolean disableConcurrentSwipe) {
        this.disableConcurrentSwipe = disableConcurrentSwipe;
    }

    public boolean isDisableConcurrentSwipe() {
        return disableConcurrentSwipe;
    }

    public Rect getHorizontalScrollRegion() {
        return horizontalScrollRegion;
    }

    /**
     * Works on a copy, so the stored region keeps its -1 markers and follows size changes; for a
     * 1080-pixel-wide view a left of -1 becomes 1080. The bottom is used as given.
     */
    private Rect compileRegion(Rect r) {
        r = new Rect(r);
        if (r.left == -1) {
            r.left = getWidth();
        }
        if (r.right == -1) {
            r.right = getWidth();
        }
        if (r.top == -1) {
            r.top = getHeight();
        }
        return r;
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        super.addOnPageChangeListener(listener);
        onPageChangeListeners.add(listener);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        // Listeners kept here receive onPageSelected(item) only when getCurrentItem() still
        // differs from item after the super call has returned.
        if (item != getCurrentItem()) {
            for (OnPageChangeListener listener : onPageChangeListeners) {
                listener.onPageSelected(item);
            }
        }
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        super.removeOnPageChangeListener(listener);
        onPageChangeListeners.remove(listener);
    }

    @Override
    public void clearOnPageChangeListeners() {
        super.clearOnPageChangeListeners();
        onPageChangeListeners.clear();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // When disabled, the short-circuit keeps the base class from seeing the event at all, here
        // and in onTouchEvent below.
        return isEnabled() && super.onInterceptTouchEvent(motionEvent);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return Functions.uncheckedException(() -> isEnabled() && super.onTouchEvent(motionEvent), "onTouchEvent", Boolean.class);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Rect horizontalScrollRegion = this.getHorizontalScrollRegion();
            if (horizontalScrollRegion != null) {
                Rect r = compileRegion(horizontalScrollRegion);
                // Both flags take the same value here, so a touch inside the region makes
                // canScroll return true and a touch outside falls back to the base test.
                this.setCanScrollHorizontally(r.contains((int) ev.getX(), (int) ev.getY()));
                this.setDisableConcurrentSwipe(r.contains((int) ev.getX(), (int) ev.getY()));
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Returning true tells the base ViewPager that the content under the finger scrolls, so
        // the pager leaves the drag to it.
        if (this.canScrollHorizontal()) {
            if (this.isDisableConcurrentSwipe()) {
                return true;
            }

            // This edge check runs only when the two flags differ, which needs the setters to be
            // called separately. With width 1000 the borders are 150 and 850; x 500 and dx -400
            // give min 100, so the child is reported as not scrollable and the pager may swipe.
            int min = Math.min(x, x + dx);
            int max = Math.max(x, x + dx);
            int borderLeft = (int) (getWidth() * 0.15);
            int borderRight = (int) (getWidth() * 0.85);
            if (min <= borderLeft || max >= borderRight) {
                return false;
            }
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    // detaches a child from a previous parent so that adding it does not fail
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        Functions.uncheckedException(() -> {
            if (child.getParent() instanceof ViewGroup) {
                LogHelper.log(this, LogHelper.WARN, "child '{0}' is already added to a parent view '{1}'", child, child.getParent());
                ((ViewGroup) child.getParent()).removeView(child);
            }
        }, "try to remove an already added child from it's parent");
        super.addView(child, index, params);
    }

}
