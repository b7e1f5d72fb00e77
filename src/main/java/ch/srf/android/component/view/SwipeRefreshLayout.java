/*
 * A swipe-to-refresh layout that ignores pulls starting inside a configurable region. On each down
 * event it enables the layout only if setEnabled last allowed it and the touch point, in this
 * view's coordinates, lies outside the region.
 */
package ch.srf.android.component.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

	private Rect offsideRegion;
	private boolean originalEnabled;

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = super.onInterceptTouchEvent(ev);

		return result;
	}

	public void setOffsideRegion(Rect offsideRegion) {
		this.offsideRegion = offsideRegion;
	}

	public Rect getOffsideRegion() {
		return offsideRegion;
	}

	@Override public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		this.originalEnabled = enabled;
	}

	@Override public boolean dispatchTouchEvent(MotionEvent ev) {
		if(ev.getAction() == MotionEvent.ACTION_DOWN) {
			Rect region = getOffsideRegion(); //in px

			// -1 is used to compile a relative offside region
			// .bottom=-1 indicates that the offside region is rel to bottom
			if(region != null) {
					Rect rel = compileRegion(region);
				super.setEnabled(originalEnabled && !rel.contains((int)ev.getX(), (int)ev.getY()));
			}
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Works on a copy, so the stored region keeps its -1 markers and is resolved against the
	 * current size on every touch. For example, (0, 0, -1, 120) becomes a strip 120 px high across
	 * the full width.
	 */
	private Rect compileRegion(Rect region) {
		Rect result = new Rect(region);

		if(result.left == -1) {result.left = this.getWidth();}
		if(result.right == -1) {result.right = this.getWidth();}
		if(result.top == -1) {result.top = this.getHeight();}
		if(result.bottom == -1) {result.bottom = this.getHeight();}

		return result;
	}
}
