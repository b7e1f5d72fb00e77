/*
 * A nested scroll view that steps aside for mostly horizontal drags. dispatchTouchEvent records
 * the down point, and on each move it turns scrolling off while the horizontal distance from that
 * point exceeds the vertical one. A down at (100,100) and a move to (130,110) give 30 > 10, so
 * intercept and touch handling return false. An up event turns scrolling back on.
 */
package ch.srf.android.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class NestedVerticalScrollView extends NestedScrollView {

	private Pair<Float, Float> downPoint;
	private boolean scrollingEnabled = true;

	public NestedVerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downPoint = new Pair<>(ev.getX(), ev.getY());
		}
		else if (MotionEvent.ACTION_UP == ev.getAction()) {
			downPoint = null;
			scrollingEnabled = true;
		}
		else if (downPoint != null && MotionEvent.ACTION_MOVE == ev.getAction()) {
			scrollingEnabled = !(Math.abs(ev.getX()-downPoint.first) > Math.abs(ev.getY()-downPoint.second));
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override public boolean onInterceptTouchEvent(MotionEvent ev) {
		return scrollingEnabled && super.onInterceptTouchEvent(ev);
	}

	@Override public boolean onTouchEvent(MotionEvent e) {
		return scrollingEnabled && super.onTouchEvent(e);
	}
}
