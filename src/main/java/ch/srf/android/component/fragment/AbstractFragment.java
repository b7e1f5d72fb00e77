package ch.srf.android.component.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ch.srf.android.component.accessibility.FragmentAccessibilityDelegate;
import ch.srf.android.core.action.ActionManager;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.activity.SrfActivity;
import ch.srf.android.core.event.EventBus;
import ch.srf.android.core.fragment.StatefulFragment;
import ch.srf.android.core.util.Functions;
import ch.srf.android.core.util.SavedInstanceState;

import java.io.Serializable;

/**
 * Base class for all children fragments contained by an activity.
 *
 * @param <Dto> The transfer object class used for this fragment
 */
public abstract class AbstractFragment<Dto extends Serializable> extends Fragment
    implements EventBus.Consumer, StatefulFragment {

  /**
   * Created and attached at construction; onStart and onStop attach and detach it again with the
   * visible lifecycle.
   */
  private final EventBus eventBus = new EventBus(this).attach();

  private final SavedInstanceState<Dto> savedInstanceState = new SavedInstanceState<>();
  private OnFragmentCreatedListener onFragmentCreatedListener;
  private ActionManager actionManager = new ActionManager();
  private String title;
  private boolean isRecyclable;
  private boolean isCurrent = true;
  private boolean savedInstanceStateEnabled = true;
  private boolean isDestroyed;
  private Referrer referrer;
  private FragmentAccessibilityDelegate fragmentAccessibilityDelegate;
  private View convertView;
  private AbstractFragment<?> parent;

  /**
   * Default constructor.
   */
  public AbstractFragment() {
    super();
    // Needed so onPrepareOptionsMenu is called and the action manager can bind the menu.
    setHasOptionsMenu(true);
  }

  /**
   * Enables or disables the automatic saving of the {@link #getDto() model} of this fragment.
   *
   * @param savedInstanceStateEnabled <code>false</code> to disable the instance state saving
   */
  public void setSavedInstanceStateEnabled(boolean savedInstanceStateEnabled) {
    this.savedInstanceStateEnabled = savedInstanceStateEnabled;
  }

  /**
   * @return <code>true</code> if the automatic saving of the {@link #getDto() model} of this fragment is enabled
   */
  public boolean isSavedInstanceStateEnabled() {
    return savedInstanceStateEnabled;
  }

  public void setDto(Dto dto) {
    savedInstanceState.setDto(dto);
  }

  public Dto getDto() {
    return savedInstanceState.getDto();
  }

  public void setRecyclable(boolean isRecyclable) {
    this.isRecyclable = isRecyclable;
  }

  public boolean isRecyclable() {
    return isRecyclable;
  }

  public boolean isCurrent() {
    return this.isCurrent;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * @return Returns the event bus for this view.
   */
  public EventBus getEventBus() {
    return eventBus;
  }

  public void setParent(AbstractFragment<?> parent) {
    this.parent = parent;
  }

  /**
   * @return Returns the action manager for this view.
   */
  public ActionManager getActionManager() {
    return actionManager;
  }

  /**
   * @return the {@link OnFragmentCreatedListener}
   */
  public OnFragmentCreatedListener getOnFragmentCreatedListener() {
    return onFragmentCreatedListener;
  }

  /**
   * Defines a {@link OnFragmentCreatedListener} to be notified when this fragment gets created and
   * <code>{@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}</code> gets called.
   * <p>
   * <br>
   *
   * @param listener the listener
   */
  public void setOnFragmentCreatedListener(OnFragmentCreatedListener listener) {
    onFragmentCreatedListener = listener;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (isSavedInstanceStateEnabled()) {
      this.savedInstanceState.load(savedInstanceState);
    }

    // Created here rather than in the constructor because the parent fragment manager is only
    // available once the fragment is attached.
    fragmentAccessibilityDelegate = new FragmentAccessibilityDelegate(getParentFragmentManager());
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The previously returned view is passed back in, so subclasses can reuse it when the
    // fragment's view is created again.
    convertView = onCreateView(inflater, container, savedInstanceState, convertView);

    if (getOnFragmentCreatedListener() != null) {
      getOnFragmentCreatedListener().onFragmentCreated(this);
    }

    return convertView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Only the current fragment dispatches accessibility events, so background pages in a pager
    // stay silent.
    if (isCurrent()) {
      if (fragmentAccessibilityDelegate != null) {
        fragmentAccessibilityDelegate.attach().dispatch();
      }
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    if (isSavedInstanceStateEnabled()) {
      this.savedInstanceState.save(outState);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    if (isCurrent()) {
      if (fragmentAccessibilityDelegate != null) {
        fragmentAccessibilityDelegate.attach().dispatch();
      }
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    if (isCurrent()) {
      if (fragmentAccessibilityDelegate != null) {
        fragmentAccessibilityDelegate.detach();
      }
    }
  }

  /**
   * Check if onDestroy has been hit.
   *
   * @return Returns true if the fragment is already destroyed
   */
  public boolean isDestroyed() {
    return isDestroyed;
  }

  @Override
  public void setInitialSavedState(SavedState state) {
    // Any exception from restoring the initial state is rethrown unchecked with this label.
    Functions.uncheckedException(() -> super.setInitialSavedState(state),
        "initial saved state");
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    // actionManager becomes null after onDestroyNonRecyclable, so this check guards a menu
    // preparation that happens after destroy.
    if (getActionManager() != null) {
      getActionManager().bind(menu);
    }
    super.onPrepareOptionsMenu(menu);
  }

  @Override
  public void onStart() {
    if (eventBus != null) {
      eventBus.attach();
    }
    // View holders are started before the configuration hook and before super.onStart, so subclass
    // state is ready when the activity resume callbacks run.
    updateViewHolders(true);

    onConfigurationChanged();

    super.onStart();

    if (getActivity() instanceof SrfActivity) {
      ((SrfActivity) getActivity()).runOnResumeCallbacks();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    updateViewHolders(false);

    if (eventBus != null) {
      eventBus.detach();
    }
  }

  @Override
  public final void onDestroy() {

    // Cleanup is wrapped so that a failure here cannot stop super.onDestroy from running below.
    Functions.uncheckedException(() -> {
      updateViewHolders(false);

      // Recyclable fragments keep their action manager and are never flagged destroyed, so they
      // can be shown again.
      if (!isRecyclable()) {
        onDestroyNonRecyclable();
      }

      if (isCurrent()) {
        if (fragmentAccessibilityDelegate != null) {
          fragmentAccessibilityDelegate.destroy();
          fragmentAccessibilityDelegate = null;
        }
      }
    });

    Functions.uncheckedException(super::onDestroy,
        "super destroy fragment");
  }

  /**
   * Subclasses that override this must call super so the action manager is disposed and
   * isDestroyed is set.
   */
  protected void onDestroyNonRecyclable() {
    if (actionManager != null) {
      actionManager.dispose();
      actionManager = null;
    }

    isDestroyed = true;
  }

  @Override
  public void onEventBusEvent(EventBus.Event event) {
    if ("event.core.activity.configurationChanged".equals(event.getName())) {
      onConfigurationChanged();
    }
  }

  protected void onConfigurationChanged() {
    // Nothing to do
  }

  @Override
  public void setCurrent(boolean current, Referrer referrer) {
    // The referrer is published only when the fragment becomes current; being made non-current
    // publishes nothing.
    this.isCurrent = current;
    this.referrer = referrer;
    if (current && referrer != null) {
      referrer.publish();
    }
  }

  protected abstract View onCreateView(LayoutInflater inflater,
                                       ViewGroup container,
                                       Bundle savedInstanceState,
                                       View convertView);

  /**
   * Listener interface for when a fragment is created.
   */
  public interface OnFragmentCreatedListener {

    /**
     * Called when the view of the fragment has been created.
     *
     * @param fragment the created fragment
     */
    void onFragmentCreated(AbstractFragment<?> fragment);
  }

  protected void updateViewHolders(boolean started) {
    // nothing to do
  }
}
