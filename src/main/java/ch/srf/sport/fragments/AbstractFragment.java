/*
 * Base fragment that builds a shared themed layout, hands it to a subclass-built view holder and
 * wires pull-to-refresh to itself. It keeps `args` in step with the argument bundle and requires
 * the host activity to be a `Recipient`. It manages the requested screen orientation across
 * `onCreate` and `onActivityCreated`, and publishes any pending analytics event when the fragment
 * becomes current. `showFullscreenError` hides the content behind an optional error view whose
 * retry button restores the content and calls `onRetry`.
 */
package ch.srf.sport.fragments;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.srf.android.analytics.PendingEvent;
import ch.srf.android.basic.Optional;
import ch.srf.android.component.helper.NestedFragmentHelper;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.core.util.FragmentUtil;
import ch.srf.sport.R;
import ch.srf.sport.activities.controller.AppController;
import ch.srf.sport.commands.MutableFragment;
import ch.srf.sport.commands.Recipient;
import ch.srf.sport.model.MenuItem;
import ch.srf.sport.theme.Themes;
import ch.srf.sport.util.Args;
import ch.srf.sport.util.DeviceHelper;

import com.google.android.material.snackbar.Snackbar;

import java.io.Serializable;

/**
 * @param <Holder> see {@link ViewHolder}
 */
@SuppressWarnings("unused")
public abstract class AbstractFragment<Holder extends AbstractFragment.ViewHolder> extends
  ch.srf.android.component.fragment.AbstractFragment<Serializable>
  implements MutableFragment, SwipeRefreshLayout.OnRefreshListener,
  AppController.AppActionCallbacks, AppController.AppBasicLayoutHooks, AppController.AppInfoHooks {

  protected boolean isTablet;
  protected boolean swipeToRefreshEnabled = true;
  protected Holder viewHolder;
  protected Args args = new Args();
  protected Recipient commandRecipient;
  private PendingEvent<Object> pendingEvent;

  /**
   * `Integer.MIN_VALUE` means no explicit request; `onActivityCreated` then chooses USER on
   * tablets or when user rotation is allowed, and PORTRAIT otherwise.
   */
  private int requestedOrientation = Integer.MIN_VALUE;

  /**
   * @see android.app.Activity#setRequestedOrientation(int)
   */
  public void setRequestedOrientation(int requestedOrientation) {
    // The value is always stored, so a request made before the fragment is added is applied
    // later by onActivityCreated.
    this.requestedOrientation = requestedOrientation;
    // The activity is only touched while the fragment is attached to it.
    if (isAdded() && getActivity() != null) {
      getActivity().setRequestedOrientation(requestedOrientation);
    }
  }

  @CallSuper
  public void setSwipeToRefreshEnabled(boolean enabled) {
    swipeToRefreshEnabled = enabled;
    if (viewHolder != null) {
      if (viewHolder.swipeToRefresh != null) {
        viewHolder.swipeToRefresh.setEnabled(enabled);
      }
    }
  }

  public boolean isSwipeToRefreshEnabled() {
    return swipeToRefreshEnabled;
  }

  /**
   * Posted to the view's message queue so the change runs on the UI thread. Does nothing before
   * the holder exists or when the layout has no swipe_to_refresh view.
   */
  public void setRefreshing(final boolean refreshing) {
    if (viewHolder != null) {
      if (viewHolder.swipeToRefresh != null) {
        viewHolder.swipeToRefresh.post(() -> viewHolder.swipeToRefresh.setRefreshing(refreshing));
      }
    }
  }

  public void showSnackBar(@StringRes int stringRes) {
    // `getString` needs an attached context, so an obsolete context silently drops the message.
    if (ContextUtil.isObsolete(getContext())) {
      return;
    }

    String message = getString(stringRes);
    showSnackBar(message);
  }

  /**
   * Requires `viewHolder`, which only exists after `onCreateView`.
   */
  public void showSnackBar(String message) {
    Snackbar.make(viewHolder.contentView, message, Snackbar.LENGTH_LONG).show();
  }

  /**
   * Read from the argument wrapper, so it reflects the most recent `setArguments` or
   * `updateArguments` bundle.
   */
  public Optional<MenuItem> getMenuItem() {
    return args.getSerializable("ch.srf.sport.MENU_ITEM");
  }

  void setPendingEvent(@Nullable PendingEvent<Object> pendingEvent) {
    this.pendingEvent = pendingEvent;
  }

  /**
   * Wraps the data into a new model and marks it pending; `setCurrent` publishes it later. Without
   * an event set, nothing happens.
   */
  void setAnalyticsData(Object... data) {
    if (pendingEvent != null) {
      pendingEvent.setPending(pendingEvent.newModel(data));
    }
  }

  /**
   * Defaults to the tablet flag; overriding to true lets phones rotate freely in
   * `onActivityCreated`.
   */
  protected boolean getUserOrientationAllowed() {
    return isTablet;
  }

  @Override
  public void setCurrent(boolean current, Referrer referrer) {
    // Captured before `super` updates the state, so publishing happens only on a false→true
    // change; calling `setCurrent(true)` twice publishes once.
    boolean wasCurrent = isCurrent();
    super.setCurrent(current, referrer);
    if (current && current != wasCurrent) {
      if (pendingEvent != null) {
        pendingEvent.publish();
      }
    }
  }

  @CallSuper
  @Override
  public void setArguments(@Nullable Bundle args) {
    super.setArguments(args);
    // Rebuilt from the stored bundle so `args` mirrors it; until arguments are set, the empty
    // `Args` from the field initializer is used.
    this.args = new Args(getArguments());
  }

  @CallSuper
  @Override
  @SuppressLint("SourceLockedOrientationActivity")
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Example: a phone with nothing requested and the default hook gets PORTRAIT; a tablet gets
    // USER; an earlier `setRequestedOrientation(LANDSCAPE)` wins over both.
    int orientation = (requestedOrientation != Integer.MIN_VALUE) ? requestedOrientation :
      (isTablet || getUserOrientationAllowed()) ?
        ActivityInfo.SCREEN_ORIENTATION_USER : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    LogHelper.log(this, LogHelper.DEBUG, "xxx Invoke setRequestedOrientation with orientation " + orientation);
    setRequestedOrientation(orientation);
  }

  @CallSuper
  @Override
  @SuppressLint("SourceLockedOrientationActivity")
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LogHelper.log(this, LogHelper.DEBUG, "xxx Try to set requested orientation, !isTablet: " + !isTablet);
    // `isTablet` is set in `onAttach`, which runs before `onCreate`, so phones are locked to
    // portrait early; `onActivityCreated` may relax this afterwards.
    if (getActivity() != null && !isTablet) {
      LogHelper.log(this, LogHelper.DEBUG, "xxx Invoke setRequestedOrientation with orientation " + ActivityInfo.SCREEN_ORIENTATION_PORTRAIT + ", !isTablet: " + !isTablet);
      getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    if (LogHelper.isEnabled(LogHelper.VERBOSE)) {
      LogHelper.log(this, LogHelper.VERBOSE, "fragment life cycle: created fragment: {0}", getTag());
    }
  }

  @CallSuper
  @Override
  public void onStart() {
    super.onStart();
    // Only a fragment that is in the viewport registers with the `AppController` when it starts.
    if (FragmentUtil.isInViewport(this)) {
      onAttachToAppLayout(AppController.of(this));
    }
    if (LogHelper.isEnabled(LogHelper.VERBOSE)) {
      LogHelper.log(this, LogHelper.VERBOSE, "fragment life cycle: start fragment: {0}", getTag());
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Computed here so it is available in `onCreate`; it is computed again in `onCreateView` from
    // the then-current context.
    isTablet = DeviceHelper.isTabletSize(context);

    // Commands are sent through `commandRecipient`, so a host that does not implement `Recipient`
    // fails fast at attach time.
    if (!(context instanceof Recipient)) {
      throw new IllegalStateException(context.getClass().getName() + " has to implement "
        + Recipient.class.getName());
    }
    commandRecipient = (Recipient) context;
  }

  @CallSuper
  @Override
  protected View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState, View view) {

    isTablet = DeviceHelper.isTabletSize(getContext());
    // The base layout is inflated with a clone of the inflater themed by `Themes.getStyleRes`; the
    // error layout below uses the original inflater.
    LayoutInflater overlayInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), Themes.getStyleRes()));
    ViewGroup root = (ViewGroup) overlayInflater.inflate(R.layout.fragment_base, container, false);
    View errorView = null;
    if (!disableErrorHandling()) {
      // With `attachToRoot` true, `inflate` returns the root, so the error view is taken as the
      // last child just appended.
      inflater.inflate(R.layout.error_fullscreen, root, true);
      errorView = root.getChildAt(root.getChildCount() - 1);
    }
    // Subclasses must return a non-null holder, because it is used immediately below.
    viewHolder = onCreateViewHolder(inflater, root, errorView, savedInstanceState);
    if (viewHolder.swipeToRefresh != null) {
      viewHolder.swipeToRefresh.setColorSchemeResources(
        R.color.colorAccent, R.color.colorPrimaryDark);
      viewHolder.swipeToRefresh.setOnRefreshListener(this);
      // Applies a flag that may have been set before the view existed.
      viewHolder.swipeToRefresh.setEnabled(swipeToRefreshEnabled);
    }
    return root;
  }

  protected boolean disableErrorHandling() {
    return false;
  }

  protected abstract Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup container, View errorView,
                                               Bundle savedInstanceState);

  @CallSuper
  protected void onAttachToAppLayout(AppController appController) {
    appController.onInitFragment(this);
  }

  @Override
  public void onRefresh() {
    if (LogHelper.isEnabled(LogHelper.VERBOSE)) {
      LogHelper.log(this, LogHelper.VERBOSE, "fragment life cycle: refresh: {0}", getTag());
    }
  }

  @Override
  public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
    Animator animator = super.onCreateAnimator(transit, enter, nextAnim);
    // The helper receives the animator the superclass created and returns the one to use.
    return new NestedFragmentHelper().keepNestedFragmentOnExit(this, transit, enter, nextAnim, animator);
  }

  @Override
  public boolean updateArguments(Bundle args) {
    // `setArguments` already rebuilds `args`. The result comes from the `AppController` column
    // sync, or is false when the context is obsolete.
    setArguments(args);
    this.args = new Args(getArguments());
    if (!ContextUtil.isObsolete(getContext())) {
      return AppController.of(getContext()).syncColumns(this.args);
    }
    return false;
  }

  @Override
  public Args provideLayoutArgs() {
    return args;
  }


  public abstract void scrollTop(boolean animated);

  /**
   * Empty by default; the retry button calls it after restoring the content views.
   */
  @Override
  public void onRetry() {

  }

  @Override
  public void onNotifyFromBackstack() {
    AppController.of(this).onInitFragment(this);
  }

  @Override
  public void onNotifyToBackstack(boolean removeFromAppController) {
    // Moving to the backstack always marks the fragment as not current.
    setCurrent(false, null);
  }

  /**
   * clear the fragment's menu entries before libs/fragments can override them
   */
  @CallSuper
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    // Cleared first so that only entries added by `super` and later overrides remain.
    menu.clear();
    super.onCreateOptionsMenu(menu, menuInflater);
  }

  protected void showFullscreenError(@StringRes int errorRes, boolean withRetryBtn) {
    showFullscreenError(getString(errorRes), withRetryBtn);
  }

  protected void showFullscreenError(@StringRes int errorRes) {
    showFullscreenError(errorRes, true);
  }

  protected void showFullscreenError(String error, boolean withRetryBtn) {
    if (ContextUtil.isObsolete(getContext())) {
      return;
    }
    // The content is hidden even when error handling is disabled, in which case nothing is shown
    // in its place.
    viewHolder.contentView.setVisibility(View.GONE);
    viewHolder.swipeToRefresh.setVisibility(View.GONE);
    if (viewHolder.errorView == null) {
      return;
    }
    viewHolder.errorView.setVisibility(View.VISIBLE);
    viewHolder.errorText.setText(error);
    if (withRetryBtn) {
      // Shown again here, since an earlier call without retry may have hidden it.
      viewHolder.errorRetryBtn.setVisibility(View.VISIBLE);
      // Replaces any earlier listener; the click restores the content and refresh views, hides the
      // error view and calls `onRetry`.
      viewHolder.errorRetryBtn.setOnClickListener(view -> {
        viewHolder.contentView.setVisibility(View.VISIBLE);
        viewHolder.swipeToRefresh.setVisibility(View.VISIBLE);
        viewHolder.errorView.setVisibility(View.GONE);
        onRetry();
      });
    } else {
      viewHolder.errorRetryBtn.setVisibility(View.GONE);
    }
  }

  @Override
  public boolean isBottomNavigationCollapsible() {
    return false;
  }

  /**
   * Views of the base layout shared by all subclasses; subclass holders add their own views on
   * top.
   */
  static class ViewHolder {
    ViewGroup root;
    View contentView;
    View errorView;
    SwipeRefreshLayout swipeToRefresh;
    TextView errorText;
    TextView errorRetryBtn;

    ViewHolder(ViewGroup root, View contentView, View errorView) {
      this.root = root;
      // A separate content view is attached to `root` only if it has no parent yet; passing `root`
      // itself selects `root`'s last child as the content.
      if (root != contentView) {
        if (contentView.getParent() == null) {
          this.root.addView(contentView);
        }
        this.contentView = contentView;
      } else {
        this.contentView = root.getChildAt(root.getChildCount() - 1);
      }
      this.errorView = errorView;
      // Searched through the whole tree under `root`; it stays null when the layout has no such
      // id, and callers check for this.
      swipeToRefresh = root.findViewById(R.id.swipe_to_refresh);
      // `errorText` and `errorRetryBtn` stay null when error handling is disabled.
      if (this.errorView != null) {
        errorText = this.errorView.findViewById(R.id.error_text);
        errorRetryBtn = this.errorView.findViewById(R.id.btn_retry);
      }
    }
  }
}
