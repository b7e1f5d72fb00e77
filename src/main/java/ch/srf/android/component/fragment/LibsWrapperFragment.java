package ch.srf.android.component.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.srf.android.R;

import com.mikepenz.aboutlibraries.ui.LibsSupportFragment;

/**
 * Wrapper for a {@link LibsSupportFragment} so that it can be used as an {@link AbstractFragment}.
 */
public class LibsWrapperFragment extends AbstractFragment {

    /**
     * This fragment is never attached itself. Its lifecycle calls are forwarded by hand, which is
     * why it is held in a field.
     */
    private LibsSupportFragment libsSupportFragment;

    /**
     * Use this method to get the wrapper.
     *
     * @param libsSupportFragment the fragment to wrap inside this object
     * @return the wrapper fragment
     */
    public static LibsWrapperFragment fragmentFor(LibsSupportFragment libsSupportFragment) {

        // Uses a private constructor; the framework recreates this fragment from saved state
        // through the public no-argument constructor.
        return new LibsWrapperFragment(libsSupportFragment);
    }

    /**
     * No-argument constructor used by the framework to recreate this fragment.
     */
    public LibsWrapperFragment() {
        this(new LibsSupportFragment());
    }

    /**
     * Private constructor.
     *
     * @param libsSupportFragment the lib support fragment
     */
    private LibsWrapperFragment(LibsSupportFragment libsSupportFragment) {
        this.libsSupportFragment = libsSupportFragment;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View convertView) {

        // The wrapped UI is inflated with a MaterialComponents theme no matter what theme the host
        // activity uses.
        Context c = new ContextThemeWrapper(inflater.getContext(), R.style.Theme_MaterialComponents);
        LayoutInflater themeInflater = inflater.cloneInContext(c);
        return libsSupportFragment.onCreateView(themeInflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle onSavedInstanceState) {
        super.onViewCreated(view, onSavedInstanceState);
        libsSupportFragment.onViewCreated(view, onSavedInstanceState);
    }

    @Override
    protected void onDestroyNonRecyclable() {
        super.onDestroyNonRecyclable();
        // The wrapped fragment's view is torn down only when this fragment is not recyclable.
        libsSupportFragment.onDestroyView();
    }

    public void scrollTop() {
        scrollTop(true);
    }

    public void scrollTop(boolean smooth) {
        scrollTo(0, smooth);
    }

    public void scrollTo(int position, boolean smooth) {
        if (getRecyclerView() != null) {
            if (smooth) {
                getRecyclerView().smoothScrollToPosition(position);
            } else {
                getRecyclerView().scrollToPosition(position);
            }
        }
    }

    /**
     * Returns the first visible item in the list. The list is a 'RecyclerView' with a 'LinearLayoutManager'.
     *
     * @return the item position in the list or -1 if no item is visible
     */
    public int findFirstVisibleItemPosition() {
        if (getRecyclerView() == null) {
            return -1;
        }
        final RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        if (layoutManager != null) {
            // Assumes a LinearLayoutManager; any other layout manager causes a ClassCastException.
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }

        return -1;
    }

    private RecyclerView getRecyclerView() {
        // Works only when the wrapped fragment's root view is the RecyclerView itself; otherwise
        // the scroll methods do nothing.
        return (getView() instanceof RecyclerView) ? (RecyclerView) getView() : null;
    }

}
