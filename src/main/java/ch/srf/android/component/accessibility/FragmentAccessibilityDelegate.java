/*
 * Keeps screen-reader focus on one top-level fragment of a FragmentManager and hides the other
 * top-level fragments from accessibility. Back-stack changes, fragment-created callbacks and
 * explicit dispatch calls store the wanted fragment in current and post run to the main looper.
 * run makes the chosen fragment's view accessible and requests focus on it, and marks each other
 * top-level fragment view as hidden with its descendants. detach stops this, and destroy also
 * drops the manager.
 */
package ch.srf.android.component.accessibility;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ch.srf.android.Srf;
import ch.srf.android.component.fragment.AbstractFragment;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.ViewFinder;

public class FragmentAccessibilityDelegate implements Runnable,
		FragmentManager.OnBackStackChangedListener,
		AbstractFragment.OnFragmentCreatedListener {

	private final Handler dispatcher;

	private FragmentManager fragmentManager;
	private Fragment current;
	private boolean isAttached;

	public FragmentAccessibilityDelegate(FragmentManager fragmentManager) {
		this.dispatcher = new Handler(Looper.getMainLooper());
		this.fragmentManager = fragmentManager;
	}

	public FragmentAccessibilityDelegate attach() {
		// Removing first keeps the listener registered only once when attach is called repeatedly.
		this.fragmentManager.removeOnBackStackChangedListener(this);
		this.fragmentManager.addOnBackStackChangedListener(this);
		this.isAttached = true;
		return this;
	}

	public FragmentAccessibilityDelegate dispatch() {
		return dispatch(null);
	}

	/**
	 * A null fragment means the topmost fragment gets focus; a later dispatch before the posted
	 * run executes replaces current.
	 */
	public FragmentAccessibilityDelegate dispatch(final Fragment current) {
		this.current = current;
		dispatcher.post(this);
		return this;
	}

	public FragmentAccessibilityDelegate detach() {
		this.isAttached = false;
		if (this.fragmentManager != null) {
			run();
			this.fragmentManager.removeOnBackStackChangedListener(this);
		}
		return this;
	}

	public FragmentAccessibilityDelegate destroy() {
		detach();
		// A run still queued after this does nothing harmful, because run checks isAttached before
		// it touches fragmentManager.
		this.fragmentManager = null;
		return this;
	}

	private void requestAccessibilityFocus(final View view) {
		if (view == null) {
			return;
		}

		final View backButton = findBackButton(view);

		// Prefer the toolbar's back button; otherwise focus the view itself
		if (backButton != null) {
			backButton.requestFocus();
			backButton.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
		} else {
			view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
		}
	}

	private View findBackButton(View view) {
		// Starts from the view itself, or from its parent when the view is not a ViewGroup.
		ViewGroup root;
		if (view instanceof ViewGroup) {
			root = (ViewGroup) view;
		} else if (view.getParent() instanceof ViewGroup) {
			root = (ViewGroup) view.getParent();
		} else {
			return null;
		}

		// walk up to the root view
		while (root.getParent() instanceof ViewGroup) {
			root = (ViewGroup) root.getParent();
		}

		Toolbar toolBar = new ViewFinder<>(root, Toolbar.class).findChild();
		if (toolBar != null) {
			// the back button is the toolbar's image button
			return new ViewFinder<>(toolBar, ImageButton.class).findChild();
		}

		return null;
	}

	@Override
	public void run() {
		if (isAttached && AppUtil.isScreenReaderEnabled(Srf.Configuration.getApplication())) {
			boolean focused = false;

			// Iterates from last to first, so the most recently added fragment wins; e.g. with A,
			// B, C and current null, C gets focus and A and B are hidden. With current A, A is
			// focused and B and C are hidden. If current is not in the list, every top-level view
			// is hidden.
			for (int k = fragmentManager.getFragments().size() - 1; k >= 0; --k) {
				final Fragment fragment = fragmentManager.getFragments().get(k);

				if (fragment.getParentFragment() == null && fragment.getView() != null) {
					boolean showFocus = !focused && (current == null || current == fragment);

					//hide background views so the user won't navigate inside of them by mistake

					if (showFocus) {
						fragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
						// Focus is requested in a separate post, and the lambda reads getView()
						// only when it runs, which is why requestAccessibilityFocus accepts null.
						dispatcher.post(() -> requestAccessibilityFocus(fragment.getView()));
						focused = true;
					} else {
						fragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
					}
				}
			}
		}
	}

	@Override
	public void onBackStackChanged() {
		dispatch();
	}

	@Override
	public void onFragmentCreated(AbstractFragment<?> fragment) {
		dispatch();
	}
}
