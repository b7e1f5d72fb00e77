/*
 * Connects the five ImageButton fields of PlayerPlaybackControlView to views found by id in a
 * source view, and sends each button's clicks to the matching handler. The constructor must run
 * before the view's update or click methods touch the fields. unbind reverses everything, nulling
 * the fields and removing the listeners, and may run only once.
 */
package ch.srg.srgmediaplayer.fragment.controllers;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.srg.srgmediaplayer.fragment.R;

public class PlayerPlaybackControlView_ViewBinding implements Unbinder {
  private PlayerPlaybackControlView target;

  private View centerView;
  private View backwardView;
  private View forwardView;
  private View backToLiveView;
  private View startOverView;

  /**
   * Uses the view itself as the source, so the buttons must be children of the target, as inflated
   * in its constructor.
   */
  public PlayerPlaybackControlView_ViewBinding(PlayerPlaybackControlView target) {
    this(target, target);
  }

  public PlayerPlaybackControlView_ViewBinding(final PlayerPlaybackControlView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.player_control_button_center, "field 'playerControlButtonCenter' and method 'onCenterClick'");
    // castView throws if the found view is not an ImageButton.
    target.playerControlButtonCenter = Utils.castView(view, R.id.player_control_button_center, "field 'playerControlButtonCenter'", ImageButton.class);
    // Kept so unbind can remove the listener later.
    centerView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCenterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.player_control_button_backward, "field 'playerControlButtonBackward' and method 'onBackwardClick'");
    target.playerControlButtonBackward = Utils.castView(view, R.id.player_control_button_backward, "field 'playerControlButtonBackward'", ImageButton.class);
    backwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackwardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.player_control_button_forward, "field 'playerControlButtonForward' and method 'onForwardClick'");
    target.playerControlButtonForward = Utils.castView(view, R.id.player_control_button_forward, "field 'playerControlButtonForward'", ImageButton.class);
    forwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForwardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.player_control_button_back_to_live, "field 'playerControlButtonBackToLive' and method 'onBackToLiveClick'");
    target.playerControlButtonBackToLive = Utils.castView(view, R.id.player_control_button_back_to_live, "field 'playerControlButtonBackToLive'", ImageButton.class);
    backToLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackToLiveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.player_control_button_start_over, "field 'playerControlButtonStartOver' and method 'onStartOverClick'");
    target.playerControlButtonStartOver = Utils.castView(view, R.id.player_control_button_start_over, "field 'playerControlButtonStartOver'", ImageButton.class);
    startOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartOverClick();
      }
    });
  }

  @Override
  public void unbind() {
    PlayerPlaybackControlView target = this.target;
    // A second call fails here rather than dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above catches any later call.
    this.target = null;

    target.playerControlButtonCenter = null;
    target.playerControlButtonBackward = null;
    target.playerControlButtonForward = null;
    target.playerControlButtonBackToLive = null;
    target.playerControlButtonStartOver = null;

    // Removing the listeners stops them, and through them the target they hold, from staying
    // reachable from the views.
    centerView.setOnClickListener(null);
    centerView = null;
    backwardView.setOnClickListener(null);
    backwardView = null;
    forwardView.setOnClickListener(null);
    forwardView = null;
    backToLiveView.setOnClickListener(null);
    backToLiveView = null;
    startOverView.setOnClickListener(null);
    startOverView = null;
  }
}
