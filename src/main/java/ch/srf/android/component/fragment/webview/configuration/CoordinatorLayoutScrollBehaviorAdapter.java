/*
 * Links a web view's scrolling to a coordinator layout. The app bar collapses once the page leaves
 * the top, the bottom navigation slides down when scrolling down and up when scrolling up, and
 * pull-to-refresh is allowed only at the top. onViewCreated stores the fragment and the swipe
 * layout and registers this adapter as an action listener. The first onPageLoadSuccess seeds the
 * scroll position and attaches an app bar state detector. Scroll and touch listeners reach the web
 * view only through enableScrollProcessingDispatcher. While an app bar change is under way, a
 * freeze flag holds back scroll handling until unfreezeDispatcher clears it and the last position
 * is replayed.
 */
package ch.srf.android.component.fragment.webview.configuration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.fragment.webview.ActionListener;
import ch.srf.android.component.fragment.webview.ConfigurationListener;
import ch.srf.android.component.util.AppBarLayoutStateChangedDetector;
import ch.srf.android.component.view.WebView;
import ch.srf.android.component.web.TypedUri;
import ch.srf.android.component.web.WebViewFacade;
import ch.srf.android.component.web.javascript.SrfAndroid;
import ch.srf.android.core.action.Action;
import ch.srf.android.core.action.ActionManager;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.util.Dispatcher;
import ch.srf.android.core.util.JsonAccessor;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mikepenz.aboutlibraries.LibsBuilder;

import java.util.Set;

public class CoordinatorLayoutScrollBehaviorAdapter implements WebView.OnWebViewScrollListener, ConfigurationListener, ActionListener, AppBarLayoutStateChangedDetector.OnStateChangedListener, View.OnTouchListener {
	private final AppBarLayout appBarLayout;
	private final BottomNavigationView bottomNavigationView;
	/**
	 * Reads (-1, -1) until the first page load. It holds the last scroll offset that was accepted,
	 * not every raw event.
	 */
	private final ScrollPosition lastKnownScrollPosition = new ScrollPosition();
	private HideBottomViewOnScrollBehavior<BottomNavigationView> bottomNavigationViewBehavior;
	private SwipeRefreshLayout swipeRefreshLayout;
	private WebViewFragment webViewFragment;
	private boolean bottomNavigationCollapsed;
	private boolean appBarLayoutCollapsed;
	/**
	 * Screen coordinates of the latest touch on the web view, later translated into the swipe
	 * layout's own coordinates.
	 */
	private Point lastKnownTouchPosition;
	/**
	 * True while an expand or collapse started by setAppBarCollapsed is running. During that time
	 * scroll offsets are recorded but not acted on.
	 */
	private boolean freeze;

	/**
	 * Attaches this adapter to the web view as its scroll and touch listener, casting the facade's
	 * view to this package's WebView. Does nothing if the facade or its view is missing.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private final Dispatcher enableScrollProcessingDispatcher = new Dispatcher(() -> {
		if (webViewFragment.getWebViewFacade() != null && webViewFragment.getWebViewFacade().getWebView() != null) {
			WebView webView = (WebView) webViewFragment.getWebViewFacade().getWebView();
			webView.setOnWebViewScrollListener(this);
			webView.setOnTouchListener(this);
		}
	}, 100);

	/**
	 * Enables the swipe layout, then feeds it a synthetic ACTION_DOWN at the last touch,
	 * translated into the layout's coordinates, so it has a down event for a gesture that began
	 * while it was disabled.
	 */
	private final Dispatcher enableSwipeRefreshDispatcher = new Dispatcher(() -> {
		if (swipeRefreshLayout == null) {
			return;
		}
		swipeRefreshLayout.setEnabled(true);
		if (lastKnownTouchPosition != null) {
			Point scrollViewPosition = toViewPosition(swipeRefreshLayout, lastKnownTouchPosition.x, lastKnownTouchPosition.y);
			swipeRefreshLayout.onInterceptTouchEvent(MotionEvent.obtain(1, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, scrollViewPosition.x, scrollViewPosition.y, 0));
		}
	}, 100);

	/**
	 * Clears the freeze that setAppBarCollapsed set; clearing it makes setFreeze replay the last
	 * scroll position.
	 */
	private final Dispatcher unfreezeDispatcher = new Dispatcher(() -> setFreeze(false), 600);


	public CoordinatorLayoutScrollBehaviorAdapter(AppBarLayout appBarLayout, BottomNavigationView bottomNavigationView) {
		this.appBarLayout = appBarLayout;
		this.bottomNavigationView = bottomNavigationView;
	}

	@Override
	public void onScrollChanged(int x, int y) {
		// While a restore skip is active, events at the restored offset are dropped; see
		// ScrollPosition.next.
		if (!lastKnownScrollPosition.isNull() && !lastKnownScrollPosition.next(y)) {
			return;
		}

		// The first event is compared against 0, so scrolling to y 40 from an unset position
		// counts as a downward move.
		int previousY = !lastKnownScrollPosition.isNull() ? lastKnownScrollPosition.y : 0;
		lastKnownScrollPosition.update(x, y);
		// Swipe refresh follows the offset even while frozen or while this fragment is not
		// current.
		setSwipeRefreshEnabled(y <= 0);
		if (!shouldProcessEvent()) {
			return;
		}

		setAppBarCollapsed(y > 0);

		// Moves of one pixel or less leave the bottom navigation alone. From 100, a move to 101
		// changes nothing, 103 slides it down and 98 slides it up.
		if (Math.abs(y - previousY) > 1) {
			setBottomNavigationCollapsed(y > previousY);
		}
	}

	@Override
	public void onStateChanged(AppBarLayout appBarLayout, AppBarLayoutStateChangedDetector.State state) {
		// Only records the state and re-attaches the listeners; no animation starts here.
		prepareAppBarCollapsing(AppBarLayoutStateChangedDetector.State.COLLAPSED.equals(state));
		setSwipeRefreshEnabled(lastKnownScrollPosition.isTop());
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Stored in screen coordinates because the swipe layout sits at a different screen offset.
		// Returning false lets the web view still handle the event.
		lastKnownTouchPosition = toScreenPosition(view, event.getX(), event.getY());
		return false;
	}

	@Override
	public void onViewCreated(WebViewFragment fragment, WebViewFragment.ViewHolder viewHolder) {
		swipeRefreshLayout = viewHolder.swipeRefreshLayout;
		this.webViewFragment = fragment;
		fragment.addActionListener(this, false);
	}

	@Override
	public void onPageLoadSuccess(TypedUri uri, WebViewFragment.Dto webViewDto) {
		// Runs only on the first load: update sets x to 0, so isNull stays false afterwards and
		// the detector is added only once.
		if (lastKnownScrollPosition.isNull()) {
			if (appBarLayout != null) {
				initAppBarLayout(appBarLayout);
			}

			lastKnownScrollPosition.update(0, webViewDto.getScrollPosition());
			// A restored offset above 0 turns on skipping, so scroll events at that offset do not
			// collapse the bars.
			lastKnownScrollPosition.skipNext(webViewDto.getScrollPosition() > 0);
			prepareAppBarCollapsing(lastKnownScrollPosition.y > 0);
		}
		setSwipeRefreshEnabled(lastKnownScrollPosition.isTop());
	}

	/**
	 * Example: a view at screen (0, 200) with a touch at (50.4, 30.6) gives (50, 231).
	 */
	private Point toScreenPosition(View view, float x, float y) {
		int[] coordinates = new int[2];
		view.getLocationOnScreen(coordinates);
		return new Point(coordinates[0] + Math.round(x), coordinates[1] + Math.round(y));
	}

	/**
	 * Reverses toScreenPosition against this view's screen origin. Example: (50, 231) in a view at
	 * (0, 180) gives (50, 51).
	 */
	private Point toViewPosition(View view, float x, float y) {
		int[] coordinates = new int[2];
		view.getLocationOnScreen(coordinates);
		return new Point(Math.round(x) - coordinates[0], Math.round(y) - coordinates[1]);
	}

	private void initAppBarLayout(final AppBarLayout appBarLayout) {
		appBarLayout.addOnOffsetChangedListener(new AppBarLayoutStateChangedDetector(this));
	}

	private void setBottomNavigationCollapsed(boolean bottomNavigationCollapsed) {
		// The behavior is read once from the CoordinatorLayout params and cached.
		if (bottomNavigationViewBehavior == null && bottomNavigationView != null && bottomNavigationView.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
			//noinspection unchecked
			bottomNavigationViewBehavior = (HideBottomViewOnScrollBehavior<BottomNavigationView>) ((CoordinatorLayout.LayoutParams) bottomNavigationView.getLayoutParams()).getBehavior();
		}

		// Checks the params again on every call, so if the behavior has been removed since it was
		// cached, no slide happens.
		boolean isBottomNavigationViewAttached = bottomNavigationViewBehavior != null && ((CoordinatorLayout.LayoutParams) bottomNavigationView.getLayoutParams()).getBehavior() != null;
		if (!isBottomNavigationViewAttached) {
			return;
		}

		// Slides only when the state changes, so slideDown and slideUp are not repeated.
		if (this.bottomNavigationCollapsed != bottomNavigationCollapsed) {
			if (bottomNavigationCollapsed) {
				bottomNavigationViewBehavior.slideDown(bottomNavigationView);
			} else {
				bottomNavigationViewBehavior.slideUp(bottomNavigationView);
			}
			this.bottomNavigationCollapsed = bottomNavigationCollapsed;
		}
	}

	private void setAppBarCollapsed(boolean appBarLayoutCollapsed) {
		if (appBarLayout != null && this.appBarLayoutCollapsed != appBarLayoutCollapsed) {
			// Freezing first means scroll events produced during the animated change are not
			// processed until unfreezeDispatcher runs.
			setFreeze(true);
			this.appBarLayoutCollapsed = appBarLayoutCollapsed;
			appBarLayout.setExpanded(!appBarLayoutCollapsed, true);
		}
	}

	private void prepareAppBarCollapsing(boolean appBarLayoutCollapsed) {
		this.appBarLayoutCollapsed = appBarLayoutCollapsed;
		// Sets the flag without animating, then re-attaches the scroll and touch listeners through
		// the dispatcher.
		enableScrollProcessingDispatcher.dispatch(true);
	}

	private void setSwipeRefreshEnabled(boolean isEnabled) {
		// Disabling happens at once, while enabling goes through the dispatcher. A call that
		// matches the current state does nothing.
		if (swipeRefreshLayout != null && swipeRefreshLayout.isEnabled() != isEnabled) {
			if (isEnabled) {
				enableSwipeRefreshDispatcher.dispatch(true);
			} else {
				swipeRefreshLayout.setEnabled(false);
			}
		}
	}

	private void setFreeze(boolean freeze) {
		// Repeated values return early, so only a real change dispatches the unfreeze or replays
		// the position.
		if (this.freeze == freeze) {
			return;
		}

		this.freeze = freeze;

		if (freeze) {
			unfreezeDispatcher.dispatch(true);
		} else if (!lastKnownScrollPosition.isNull()) {
			// After an expansion, a page still within the app bar's height is scrolled back to 0:
			// with a height of 150 and y at 80, the web view jumps to the top. Otherwise the last
			// position is replayed to catch up on events ignored while frozen.
			if (!appBarLayoutCollapsed && !shouldChangeCollapseState(lastKnownScrollPosition)) {
				webViewFragment.scrollTo(0, false);
			} else {
				onScrollChanged(lastKnownScrollPosition.x, lastKnownScrollPosition.y);
			}
		}
	}

	private boolean shouldChangeCollapseState(final ScrollPosition position) {
		if (appBarLayout != null) {
			int appBarLayoutHeight = appBarLayout.getHeight();
			// When collapsed, returns true once y is back within the app bar height; when
			// expanded, returns true once y exceeds it. Without an app bar it returns false.
			return appBarLayoutCollapsed ? position.y <= appBarLayoutHeight : position.y > appBarLayoutHeight;
		}
		return false;
	}

	private boolean shouldProcessEvent() {
		// Events are handled only when not frozen and only while the fragment reports itself as
		// current.
		return !freeze && webViewFragment.isCurrent();
	}

	@Override
	public void onBuilderCreated(WebViewFragment fragment, WebViewFacade.Builder builder) {
	}

	@Override
	public void onConfigurationChanged(WebViewFragment fragment, WebViewFragment.ViewHolder viewHolder) {
	}

	@Override
	public void onCreateLibsFragment(WebViewFragment fragment, LibsBuilder builder) {
	}

	@Override
	public void onCreateMenuActions(WebViewFragment fragment, ActionManager actionManager, Set<Action> actions) {
	}

	@Override
	public void onCurrentFragmentChanged(Fragment oldFragment, Fragment currentFragment) {
	}

	@Override
	public void onFontSizeChanged(TypedUri page, int fontSize, int fontSizeDelta) {
	}

	@Override
	public void onFragmentStart(WebViewFragment fragment) {
	}

	@Override
	public void onFragmentStop(WebViewFragment fragment) {
	}

	/**
	 * Never claims the back press.
	 */
	@Override
	public boolean onInterceptBackPressed(String currentPageId, boolean isOverviewPage) {
		return false;
	}

	/**
	 * Never intercepts a URI.
	 */
	@Override
	public boolean onInterceptUri(TypedUri uri, Context context, Referrer referrer) {
		return false;
	}

	@Override
	public void onOpenAboutLibs(Context context) {
	}

	@Override
	public void onPageLoadFailed(TypedUri uri, WebViewFacade.Error errorDto) {
	}

	@Override
	public void onPageLoadStart(TypedUri uri) {
	}

	@Override
	public void onPageLoadSuccess(TypedUri uri) {
	}

	@Override
	public void onPagePropertiesChanged(TypedUri uri, SrfAndroid.WebPageProperties webPageProperties) {
	}

	@Override
	public void onTrackPageEvent(TypedUri uri, JsonAccessor properties) {
	}

	@Override
	public void onTrackPageView(TypedUri uri, JsonAccessor properties) {
	}

	/**
	 * Scroll offset where -1 means unset, plus a skip mode that drops events arriving at one
	 * repeated offset.
	 */
	static class ScrollPosition {
		int x = -1;
		int y = -1;

		int skipY = -1;

		private boolean skipNext;

		boolean isNull() {
			return x == -1 && y == -1;
		}

		boolean isTop() {
			// Negative offsets also count as the top.
			return y <= 0;
		}

		void update(int x, int y) {
			this.x = x;
			this.y = y;
		}

		void skipNext(boolean isSkipping) {
			skipNext = isSkipping;
		}

		/**
		 * With skipping on, the first y is remembered and rejected, as are repeats of it; the
		 * first different y ends skipping and is accepted. When restoring to 500, events at 500
		 * and 500 are dropped and 520 is processed.
		 */
		boolean next(int y) {
			if (skipNext) {
				if (skipY == -1) {
					skipY = y;
				} else if (skipY != y) {
					skipNext = false;
					skipY = -1;
					return true;
				}
				return false;
			} else {
				return true;
			}
		}
	}
}
