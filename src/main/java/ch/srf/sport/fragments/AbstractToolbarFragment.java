/*
 * Toolbar fragment base whose `onReselect` never consumes a reselect, with a holder that only
 * forwards to the base holder.
 */
package ch.srf.sport.fragments;

import android.view.View;
import android.view.ViewGroup;

import ch.srf.sport.model.SelectionModel;

public abstract class AbstractToolbarFragment<Holder extends AbstractToolbarFragment.ViewHolder> extends
  AbstractFragment<Holder> {

  @Override
  public boolean onReselect(SelectionModel selectedModel) {
    return false;
  }

  public static class ViewHolder extends AbstractFragment.ViewHolder {

    ViewHolder(ViewGroup root, View contentView, View errorView) {
      super(root, contentView, errorView);
    }
  }
}
