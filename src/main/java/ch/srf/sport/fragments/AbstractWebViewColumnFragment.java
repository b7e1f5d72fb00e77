/*
 * Column fragment that hosts a child `WebViewFragment`, found by id in the child fragment manager.
 * It forwards the current state, the swipe-to-refresh flag, retries and the URL from the arguments
 * to that child. The holder swaps in the child's own swipe layout, so the base refresh wiring acts
 * on the web view. On tablets, a reselect scrolls a scrolled page back to the top.
 */
package ch.srf.sport.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.web.javascript.SrfAndroid;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.sport.R;
import ch.srf.sport.model.SelectionModel;

public abstract class AbstractWebViewColumnFragment<VH extends AbstractWebViewColumnFragment.ViewHolder,
  Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>> extends AbstractColumnFragment<VH, Adapter> {

  public WebViewFragment getWebViewFragment() {
    return viewHolder != null ? viewHolder.webViewFragment : null;
  }

  @Override
  public void onRetry() {
    super.onRetry();
    if (viewHolder != null && viewHolder.webViewFragment != null) {
      // After the base no-op retry, the web page is reloaded.
      viewHolder.webViewFragment.getWebViewFacade().reload(0L);
    }
  }

  @Override
  public void setSwipeToRefreshEnabled(boolean enabled) {
    super.setSwipeToRefreshEnabled(enabled);
    if (viewHolder != null) {
      if (viewHolder.webViewFragment != null) {
        viewHolder.webViewFragment.setSwipeRefreshEnabled(enabled);
      }
    }
  }

  @Override
  public void setCurrent(boolean current, Referrer referrer) {
    super.setCurrent(current, referrer);

    if (viewHolder != null) {
      if (viewHolder.webViewFragment != null) {
        viewHolder.webViewFragment.setCurrent(current, referrer);
      }
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (viewHolder != null && viewHolder.webViewFragment != null) {
      // Only applied when the arguments contain a URL.
      args.getString("ch.srf.sport.URL")
        .ifPresent(url -> viewHolder.webViewFragment.setUrl(url));
    }
  }

  @Override
  protected VH onCreateViewHolder(LayoutInflater inflater, ViewGroup container,
                                  View errorView, Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.fragment_result_column, container, false);
    // May be null; the holder then keeps the base swipe layout, and the web calls in this class
    // are skipped.
    WebViewFragment webViewFragment = (WebViewFragment) getChildFragmentManager().findFragmentById(R.id.fragment_webview);
    if (webViewFragment != null) {
      // Copies state that may have been set before the holder existed.
      webViewFragment.setCurrent(isCurrent(), null);
      webViewFragment.setSwipeRefreshEnabled(isSwipeToRefreshEnabled());
    }
    return (VH) new ViewHolder(container, contentView, errorView, webViewFragment);
  }

  @CallSuper
  @Override
  public boolean onReselect(SelectionModel selectedModel) {
    boolean superResult = super.onReselect(selectedModel);
    // Example: on a tablet with `windowScrollY` 120, the page scrolls to the top and the reselect
    // is consumed; at 0, the superclass result is returned.
    if (isTablet) {
      if (viewHolder != null && viewHolder.webViewFragment != null) {
        SrfAndroid.WebPageProperties webProperties = viewHolder.webViewFragment.getWebPageProperties();
        if (webProperties != null && webProperties.getWindowScrollY() > 0) {
          viewHolder.webViewFragment.scrollTop();
          return true;
        }
      }
    }
    return superResult;
  }

  /**
   * Returns false without loading when the context is obsolete or no web view exists.
   */
  final boolean loadContent(String url) {
    if (ContextUtil.isObsolete(getContext()) || viewHolder == null || viewHolder.webViewFragment == null) {
      return false;
    }
    viewHolder.webViewFragment.setUrl(url);
    return true;
  }

  public static class ViewHolder extends AbstractColumnFragment.ViewHolder {

    WebViewFragment webViewFragment;

    public ViewHolder(ViewGroup root, View contentView, View errorView,
                      WebViewFragment webViewFragment) {
      super(root, contentView, errorView);
      this.webViewFragment = webViewFragment;
      // The base `swipeToRefresh` is replaced by the web fragment's layout, so `onCreateView`
      // wires the color scheme and listener to it.
      if (webViewFragment != null && webViewFragment.getViewHolder() != null) {
        this.webViewFragment.setRecyclable(true);
        this.swipeToRefresh = this.webViewFragment.getViewHolder().swipeRefreshLayout;
      }
    }
  }
}
