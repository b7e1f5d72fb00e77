/*
 * A frame layout that lets registered interceptors consume touch events before its children see
 * them. dispatchTouchEvent asks each interceptor, newest first, whether the event matches. If it
 * does, it finds the view under the raw touch point within the parent. When the interceptor
 * accepts that view and onIntercept returns true, the event is consumed. setBlockNonAllowed puts a
 * catch-all interceptor at the front of the list, so it is consulted last.
 */
package ch.srf.android.component.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class Glasspane extends FrameLayout {

	public interface Interceptor {
		boolean onIntercept(View target, MotionEvent e);
		boolean onMatchEvent(MotionEvent e);
		boolean onMatchChild(View child);
	}

	/**
	 * Matches only down and up events and every view, and always intercepts. Once enabled, any
	 * down or up inside the parent's visible area is swallowed, unless a later-added interceptor,
	 * which runs earlier, consumed it first.
	 */
	static class BlockUnknownInterceptor implements Interceptor {
		@Override public boolean onIntercept(View target, MotionEvent e) {
			return true;
		}

		@Override public boolean onMatchEvent(MotionEvent e) {
			return MotionEvent.ACTION_UP == e.getAction() || e.getAction() == MotionEvent.ACTION_DOWN;
		}

		@Override public boolean onMatchChild(View child) {
			return true;
		}
	}

	private BlockUnknownInterceptor blockUnknownInterceptor;

	private List<Interceptor> interceptors = new ArrayList<>();

	public void setBlockNonAllowed(boolean value) {
		if(value) {
			blockUnknownInterceptor = new BlockUnknownInterceptor();
			interceptors.add(0, blockUnknownInterceptor);
		}
		else if (blockUnknownInterceptor !=null) {
			interceptors.remove(blockUnknownInterceptor);
		}
	}

	public void addInterceptor(Interceptor interceptor) {
		interceptors.add(interceptor);
	}

	public Glasspane(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override public boolean onInterceptTouchEvent(MotionEvent e) {
		return super.onInterceptTouchEvent(e);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		for (int i = interceptors.size()-1; i >= 0; i--) {
			Interceptor interceptor = interceptors.get(i);

			if (interceptor.onMatchEvent(event)) {
				View target = findViewAt((ViewGroup)this.getParent(), (int)event.getRawX(), (int)event.getRawY(), interceptor);

				if (target != null && interceptor.onMatchChild(target)) {
					if (interceptor.onIntercept(target, event)) {
						return true;
					}
				}
			}
		}

		return super.dispatchTouchEvent(event);
	}

	/**
	 * Searches children last-to-first, so the topmost drawn child comes first. A group the
	 * interceptor accepts that contains the point is returned whole before its children are
	 * searched. Otherwise the result is a shown view whose global visible rect contains the point.
	 */
	private View findViewAt(View startView, int rawX, int rawY, Interceptor interceptor) {
		Rect rect = new Rect();

		if (startView instanceof ViewGroup) {
			if (interceptor != null
					&& startView.getGlobalVisibleRect(rect)
					&& rect.contains(rawX, rawY)
					&& interceptor.onMatchChild(startView)) {
				return startView;
			}

			ViewGroup viewGroup = (ViewGroup)startView;
			for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
				final View child = findViewAt(viewGroup.getChildAt(i), rawX, rawY, interceptor);
				if (child != null && child.isShown()) {
					return child;
				}
			}
		}

		if (startView.isShown() && startView.getGlobalVisibleRect(rect) && rect.contains(rawX, rawY)) {
			return startView;
		}

		return null;
	}
}
